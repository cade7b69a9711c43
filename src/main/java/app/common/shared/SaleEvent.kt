package app.common.shared

/** The sale that the last push message announced: 1 super sale, 2 Black Friday, 3 Christmas, 4 New Year, 5 premium. */
object SaleEvent {
    @JvmField
    var eventType: Int = 0
}
