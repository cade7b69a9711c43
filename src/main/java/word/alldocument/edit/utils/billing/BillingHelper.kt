/*
 * Works out the remove-ads and subscription flags from the billing processor's cached products and
 * subscriptions, and stores them in PurchaseAdLibrary and in OfficeBaseAdsPreferences. Server
 * billing records from OfficeConfigAds can then change those flags. One shared instance holds the
 * BillingProcessor and a list of IBillingHandler listeners. While mBillingProcess is null, each
 * method does nothing, or only calls onBillingError, so the processor must be assigned before
 * anything here has effect. SKU lookups and purchase launches pass an "inapp" or "subs" type to
 * the processor and report through callbacks.
 */
package word.alldocument.edit.utils.billing

import android.app.Activity
import android.content.Context
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import word.office.ads.iap_sub.PurchaseAdLibrary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BillingHelper {
    companion object {
        private var instance: BillingHelper? = null

        @Synchronized
        fun getInstance(): BillingHelper {
            return (instance ?: BillingHelper().apply { instance = this })
        }
    }

    /**
     * Handlers that InitBillingHandler forwards errors, purchases and restored history to; the
     * list is public and mutable, so registering is left to callers.
     */
    var mListener = arrayListOf<BillingProcessor.IBillingHandler>()
    /**
     * Set from outside this class; every operation below is skipped while it is null.
     */
    var mBillingProcess: BillingProcessor? = null

    /**
     * Precedence is one-time keys first (both flags on), then any of seven subscription keys (both
     * flags on), otherwise subscription off and remove-ads following the cached "remove_ads" key.
     * Example: only "sub_1_month" cached gives sub true and rm true.
     */
    fun checkIAP(context: Context) {
        mBillingProcess?.let { p ->
            if (!PurchaseAdLibrary.isEnableRM(context)) {
                p.cachedProducts.let {
                    it.reloadDataIfNeeded()
                    PurchaseAdLibrary.setEnableRm(context, it.data.containsKey("remove_ads"))
                }
            }
            p.cachedProducts.let { cP ->
                p.cachedSubscriptions.let { cS ->
                    cP.reloadDataIfNeeded()
                    // Each reloadDataIfNeeded refreshes the cache before its containsKey check,
                    // and the || chain stops at the first key found.
                    if (cP.data.containsKey("one_pay") ||
                        cP.reloadDataIfNeeded().let { cP.data.containsKey("one_pay_sale") } ||
                        cP.reloadDataIfNeeded().let { cP.data.containsKey("one_pay_sale_newyear") }
                    ) {
                        PurchaseAdLibrary.setEnableRm(context, true)
                        PurchaseAdLibrary.setEnableSub(context, true)
                    } else if (cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_year") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_month") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("free_trial_7_days_fixed") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("free_trial_3_days_fixed") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_year_sale") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_year_sale_3d") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_month_sale") }
                    ) {
                        PurchaseAdLibrary.setEnableSub(context, true)
                        PurchaseAdLibrary.setEnableRm(context, true)
                    } else if (!(cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_year") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_month") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("free_trial_7_days_fixed") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("free_trial_3_days_fixed") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_year_sale") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_year_sale_3d") } ||
                            cS.reloadDataIfNeeded().let { cS.data.containsKey("sub_1_month_sale") })
                    ) {
                        // Reached only when none of the seven subscription keys is cached, because
                        // it is the exact negation of the branch above.
                        PurchaseAdLibrary.setEnableSub(context, false)
                        cP.reloadDataIfNeeded()
                        PurchaseAdLibrary.setEnableRm(context, cP.data.containsKey("remove_ads"))
                    }

                }

            }
            // The flags are read back after the branches so that the preferences hold whatever
            // PurchaseAdLibrary ended up with.
            val isRemoveAds = PurchaseAdLibrary.isEnableRM(context)
            OfficeBaseAdsPreferences.getInstance().putBoolean("KEY_APP_REMOVE_ADS", isRemoveAds)
            val isPurchase = PurchaseAdLibrary.isEnableSub(context)
            OfficeBaseAdsPreferences.getInstance().putBoolean("KEY_APP_PURCHASE", isPurchase)
            // These hold preference key names, and the loop below passes them as ids to
            // getSubscriptionPurchaseInfo.
            val listSubcribeSKU = listOf("KEY_APP_PURCHASE")
            val list = listOf("KEY_APP_REMOVE_ADS")
            // Compares the server-side billing records with the local purchase order ids
            OfficeConfigAds.getInstance().getListUserBilling({ listData ->
                val df = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                // Records are walked in order. A record with a future end date clears both flags
                // and the loop goes on, while the first record matching a local order id breaks
                // out. Example: a future-dated record followed by a matching remove-ads order ends
                // with rm true and sub false.
                loop@ for (data in listData) {
                    try {
                        // A null parse result skips the record, and a parse that throws is
                        // swallowed by the catch, so that record is skipped too.
                        val formattedDate = df.parse(data.endDate) ?: continue@loop
                        if (formattedDate.after(Date())) {
                            PurchaseAdLibrary.setEnableRm(context, false)
                            PurchaseAdLibrary.setEnableSub(context, false)
                        }
                        else if (list.any { removeAd ->
                                mBillingProcess?.getSubscriptionPurchaseInfo(removeAd)?.purchaseData?.orderId == data.orderId
                            }) {
                            PurchaseAdLibrary.setEnableRm(context, true)
                            break@loop
                        }
                        else if (listSubcribeSKU.any { sub ->
                                mBillingProcess?.getSubscriptionPurchaseInfo(sub)?.purchaseData?.orderId == data.orderId
                            }) {
                            PurchaseAdLibrary.setEnableRm(context, true)
                            PurchaseAdLibrary.setEnableSub(context, true)
                            break@loop
                        }
                    } catch (_: Exception) {
                    }
                }
            })
        }

    }

    /**
     * Hands the callback the first detail entry, or null on error or on a null or empty list; the
     * callback never runs when mBillingProcess is null.
     */
    fun getPurchaseSkuDetail(key: String, function: (SkuDetails?) -> Unit) {
        mBillingProcess?.let { p ->
            p.getSkuDetailsAsync(key, "inapp", object : BillingProcessor.ISkuDetailsResponseListener {
                override fun onSkuDetailsError(error: String?) {
                    function.invoke(null)
                }

                override fun onSkuDetailsResponse(skuDetails: List<SkuDetails?>?) {
                    function.invoke(skuDetails?.firstOrNull())
                }
            })
        }
    }

    /**
     * Same flow as getPurchaseSkuDetail, but queried with the "subs" type.
     */
    fun getSubscribeSkuDetail(key: String, function: (SkuDetails?) -> Unit) {
        mBillingProcess?.let { p ->
            p.getSkuDetailsAsync(key, "subs", object : BillingProcessor.ISkuDetailsResponseListener {
                override fun onSkuDetailsError(error: String?) {
                    function.invoke(null)
                }

                override fun onSkuDetailsResponse(skuDetails: List<SkuDetails?>?) {
                    function.invoke(skuDetails?.firstOrNull())
                }
            })
        }
    }

    fun purchase(activity: Activity, SKU_PRODUCT: String, function: () -> Unit, onError: () -> Unit = {}, onBillingError: () -> Unit = {}) {
        // onBillingError runs when the elvis sees null, which includes mBillingProcess being null;
        // the purchase outcome arrives through the IBillingHandler callbacks.
        mBillingProcess?.purchase(activity, null, SKU_PRODUCT, "inapp") ?: onBillingError()
    }

    fun subscribe(activity: Activity, SKU_PRODUCT: String, function: () -> Unit, onError: () -> Unit = {}, onBillingError: () -> Unit = {}) {
        // Subscription counterpart of purchase, using the "subs" type.
        mBillingProcess?.purchase(activity, null, SKU_PRODUCT, "subs") ?: onBillingError()
    }
}
