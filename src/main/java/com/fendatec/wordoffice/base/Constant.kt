package com.fendatec.wordoffice.base

/** Names shared by the screens and the broadcasts they exchange. */
object Constant {
    /** The extra of a "purchase_successfully" broadcast that carries the price text bought. */
    const val PRICE_SUBSCRIBE_EXTRA = "price_subscribe"
}
