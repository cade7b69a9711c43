// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.billing.dto

/** A store product's price: its text as shown, its amount and its currency. */
class SdkProductDetails(val productId: String, val priceText: String?, val priceValue: Double, val currency: String?)
