/*
 * Implements BillingProcessor.IBillingHandler to keep the shared BillingHelper's flags current and
 * to report purchases. On initialization it recomputes the flags from the cache, and does so again
 * once owned purchases load. On a purchase it logs the purchase data to Firebase Analytics,
 * updates the remove-ads and subscription flags, calls onBillingSuccess, forwards the event to
 * helper.mListener and reports a subscription to Adjust. Errors and restored history are only
 * forwarded.
 */
package word.alldocument.edit.utils.billing

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.google.firebase.analytics.FirebaseAnalytics
import word.office.ads.iap_sub.PurchaseAdLibrary

class InitBillingHandler(
    private val context: Context,
    private val helper: BillingHelper,
    private val onBillingSuccess: (String) -> Unit,
    private val onBillingFail: ((errorCode: Int) -> Unit)?
) : BillingProcessor.IBillingHandler {


    override fun onBillingError(errorCode: Int, error: Throwable?) {
        // The optional fail callback runs before the listeners are told.
        onBillingFail?.let { onBillingFail.invoke(errorCode) }
        helper.mListener.forEach { listener ->
            listener.onBillingError(errorCode, error)
        }
    }

    override fun onBillingInitialized() {
        // The flags are first computed from whatever is cached now; onPurchasesSuccess repeats
        // this after the owned purchases load, and an error keeps the first result.
        helper.checkIAP(context)
        helper.mBillingProcess?.loadOwnedPurchasesFromGoogleAsync(object : BillingProcessor.IPurchasesResponseListener {
            override fun onPurchasesSuccess() {
                helper.checkIAP(context)
            }

            override fun onPurchasesError() {
            }
        })
        helper.mBillingProcess?.initialize()
    }

    override fun onProductPurchased(productId: String, info: PurchaseInfo?) {
        // Monthly ids use "token_sub", yearly and trial ids use "token_trial" and one-time ids use
        // "token_purchase", all under one event name; any other id logs nothing.
        if (productId == "sub_1_month_sale" || productId == "sub_1_month") {
            val data = info?.purchaseData
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            Bundle().apply {
                // data is null when info is null, and the bundle then holds a null Parcelable.
                putParcelable("token_sub", data)
                mFirebaseAnalytics.logEvent("tracking_sub_token_x", this)
            }
        }else  if (productId == "sub_1_year_sale" || productId == "sub_1_year_sale_3d" ||
            productId == "free_trial_7_days_fixed" || productId == "free_trial_3_days_fixed" ||
            productId == "sub_1_year") {
            val data = info?.purchaseData
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            Bundle().apply {
                putParcelable("token_trial", data)
                mFirebaseAnalytics.logEvent("tracking_sub_token_x", this)
            }
        }else  if (productId == "one_pay_sale_newyear" || productId == "one_pay" ||
            productId == "one_pay_sale" || productId == "remove_ads") {
            val data = info?.purchaseData
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            Bundle().apply {
                putParcelable("token_purchase", data)
                mFirebaseAnalytics.logEvent("tracking_sub_token_x", this)
            }
        }

        // Remove-ads depends only on "remove_ads" being in the cached products, whatever productId
        // was bought.
        val isRemoveAds = helper.mBillingProcess?.let { p ->
            p.cachedProducts.let { skuDetails ->
                skuDetails.reloadDataIfNeeded()
                skuDetails.data.containsKey("remove_ads")
            }
        }
        PurchaseAdLibrary.setEnableRm(context, isRemoveAds == true)
        if (isRemoveAds == true) {
            onBillingSuccess.invoke(productId)
        }

        // Subscription depends on the purchased productId itself being in the cached
        // subscriptions. Example: buying a subscription while "remove_ads" is cached calls
        // onBillingSuccess twice.
        val isPurchase = helper.mBillingProcess?.let { p ->
            p.cachedSubscriptions.let { skuDetails ->
                skuDetails.reloadDataIfNeeded()
                skuDetails.data.containsKey(productId)
            }
        }
        PurchaseAdLibrary.setEnableSub(context, isPurchase == true)
        if (isPurchase == true) {
            onBillingSuccess.invoke(productId)
        }

        // Listeners are notified only after both flags are updated.
        helper.mListener.forEach { listener ->
            listener.onProductPurchased(productId, info)
        }
        try {
            // Details are requested with the "subs" type for every productId, one-time ones
            // included; missing details give price 0 and an empty currency, and missing purchase
            // info gives empty strings.
            helper.getSubscribeSkuDetail(productId) { skuDetail ->
                val price = skuDetail?.priceLong ?: 0L
                val currency = skuDetail?.currency ?: ""

                val sale = AdjustPlayStoreSubscription(
                    price,
                    currency,
                    productId, info?.purchaseData?.orderId ?: "", info?.signature ?: "",
                    info?.purchaseData?.purchaseToken ?: ""
                )
                // Falls back to 0 when info, purchaseData or purchaseTime is null.
                sale.purchaseTime = info?.purchaseData?.purchaseTime?.time ?: 0L
                Adjust.trackPlayStoreSubscription(sale)
            }
        } catch (_: Exception) {
        }
    }

    override fun onPurchaseHistoryRestored() {
        // Restored history changes no flags here and is only passed on to the listeners.
        helper.mListener.forEach { listener ->
            listener.onPurchaseHistoryRestored()
        }
    }
}
