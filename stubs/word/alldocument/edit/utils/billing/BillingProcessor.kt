/*
 * Stand-in for the in-app billing library (BillingProcessor, PurchaseInfo, SkuDetails) that the
 * older version's BillingHelper calls in this package. No store is reached: nothing is owned,
 * no product details come back, and a purchase does not start. It answers unpaid; only a test's
 * own call to setOwnedForTest records a purchase.
 */
package word.alldocument.edit.utils.billing

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

class BillingProcessor(val context: Context, val licenseKey: String?, val handler: IBillingHandler?) {
    interface IBillingHandler {
        fun onProductPurchased(productId: String, info: PurchaseInfo?)
        fun onPurchaseHistoryRestored()
        fun onBillingError(errorCode: Int, error: Throwable?)
        fun onBillingInitialized()
    }

    interface ISkuDetailsResponseListener {
        fun onSkuDetailsResponse(skuDetails: List<SkuDetails?>?)
        fun onSkuDetailsError(error: String?)
    }

    interface IPurchasesResponseListener {
        fun onPurchasesSuccess()
        fun onPurchasesError()
    }

    /** Purchases known on this device, by product id: empty unless a test records one. */
    class BillingCache {
        val data = HashMap<String, PurchaseInfo>()
        fun reloadDataIfNeeded() {}
    }

    val cachedProducts = BillingCache()
    val cachedSubscriptions = BillingCache()

    fun initialize() {
        handler?.onBillingError(BILLING_UNAVAILABLE, null)
    }

    fun getSubscriptionPurchaseInfo(productId: String): PurchaseInfo? = null

    fun getSkuDetailsAsync(productId: String, purchaseType: String, listener: ISkuDetailsResponseListener) {
        listener.onSkuDetailsError("billing unavailable")
    }

    fun loadOwnedPurchasesFromGoogleAsync(listener: IPurchasesResponseListener) {
        listener.onPurchasesError()
    }

    fun purchase(activity: Activity, developerPayload: String?, productId: String, purchaseType: String): Boolean {
        handler?.onBillingError(BILLING_UNAVAILABLE, null)
        return false
    }

    /** For tests only: records [productId] ("inapp" or "subs") as owned and reports it, as a finished purchase would. */
    fun setOwnedForTest(productId: String, purchaseType: String) {
        val info = PurchaseInfo(PurchaseData("test-$productId", productId, Date(), "test"), null)
        (if (purchaseType == "subs") cachedSubscriptions else cachedProducts).data[productId] = info
        handler?.onProductPurchased(productId, info)
    }

    companion object {
        const val BILLING_UNAVAILABLE = 3
    }
}

@Parcelize
class PurchaseData(
    val orderId: String?,
    val productId: String?,
    val purchaseTime: Date?,
    val purchaseToken: String?
) : Parcelable

class PurchaseInfo(val purchaseData: PurchaseData?, val signature: String?)

class SkuDetails(
    val productId: String,
    val priceValue: Double,
    val priceLong: Long,
    val priceText: String,
    val currency: String
)
