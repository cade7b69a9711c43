// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.billing

/** The store connection: nothing is owned, so nothing is purchased or subscribed; detail queries find nothing. */
class BillingProcessor {
    private val owned = HashSet<String>()

    fun isPurchased(productId: String) = productId in owned
    fun isSubscribed(productId: String) = productId in owned
    fun loadOwnedPurchasesFromGoogleAsync(callback: Any?) {}
    fun getSkuDetailsAsync(productId: String, type: String, callback: Any?) {}
}
