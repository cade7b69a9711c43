package app.common.shared

/** How a MyDocument entry is shown: a file of the device's storage. */
enum class DocumentMode {
    FILE
}
