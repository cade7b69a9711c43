// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.billing

/**
 * The store connection. There is no store: it never connects, nothing is owned, so nothing is
 * purchased or subscribed, and detail queries find nothing. Only a test's own call to
 * [setOwnedForTest] records a product as owned.
 */
class BillingProcessor {
    private val owned = HashSet<String>()

    fun isConnected() = false
    fun isPurchased(productId: String) = productId in owned
    fun isSubscribed(productId: String) = productId in owned
    fun loadOwnedPurchasesFromGoogleAsync(callback: Any?) {}
    fun getSkuDetailsAsync(productId: String, type: String, callback: Any?) {}

    /** For tests only: records [productId] as owned, as a finished purchase would. */
    fun setOwnedForTest(productId: String) {
        owned.add(productId)
    }
}
