/*
 * Wraps a BillingProcessor in one shared instance that connects to the store, keeps the remove-ads
 * and purchase flags in PrefsStore in line with what the store reports, and passes store events on
 * to registered handlers. initBilling must run first: it builds the processor, and its
 * onBillingInitialized handler runs checkIAP and then reCheckIAP, which reloads owned purchases
 * and runs checkIAP again. checkIAP reads product ids from AdsConstant plus extra ids from the
 * remote other config, writes both flags, then calls checkFailedPurchase against the server's
 * billing list. Purchases go through purchase or subscribe, and onProductPurchased updates the
 * flags and sends tracking events through Adjust and TrackingManager.
 */
package com.meltato.sdk.common.sdk_ads.billing

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import ax.bb.dd.PrefsStore
import ax.bb.dd.SkuDetailsCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.meltato.sdk.common.sdk_ads.BaseSdkApplication
import com.meltato.sdk.common.sdk_ads.BaseSdkController
import com.meltato.sdk.common.sdk_ads.listener.SDKBillingInitListener
import com.meltato.sdk.common.sdk_ads.listener.SDKBillingListener
import com.meltato.sdk.common.sdk_ads.listener.SDKBillingPurchaseListener
import com.meltato.sdk.common.sdk_ads.listener.SDKBillingValueListener
import com.meltato.sdk.common.sdk_ads.model.dto.TrackingEventName
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.AdsConstant
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Instances come from getInstance. Methods that go to the store act through mBillingProcess, so
 * before initBilling creates it they do nothing, or, for purchase and subscribe, report failure.
 */
class BillingHelper {

    private val mBillingJob = Job()
    /**
     * Scope for checkIAP's coroutines: they start on the main thread and switch to IO only for the
     * id lookups, so listener callbacks and the purchase flag write happen on the main thread.
     */
    private val mBillingUiScope = CoroutineScope(Dispatchers.Main + mBillingJob)
    /**
     * Null until initBilling; replaced by a new processor whenever initBilling finds the current
     * one disconnected.
     */
    private var mBillingProcess: BillingProcessor? = null
    /**
     * Handlers that receive the processor's events after this class has acted on them; it is a
     * plain list, so a handler added twice gets each event twice.
     */
    var mListener: ArrayList<BillingProcessor.IBillingHandler> = arrayListOf()

    /**
     * Compares the server's billing records with the store's local purchases and sets a flag to
     * true when a record's order id matches a local product; an exception while handling a record,
     * such as an unparsable date, is caught by the empty catch and that record is skipped.
     */
    private fun checkFailedPurchase() {
        val listSub = AdsConstant.listConfigSub()
        val listRemoveAds = listOf(AdsConstant.idRemoveAds())
        val listPur = AdsConstant.listConfigPurchase()
        BaseSdkController.getInstance().getListUserBilling {
            it.forEach { detail ->
                try {
                    val date =
                        SimpleDateFormat(AdsConstant.formatDateServer(), Locale.US).parse(detail.endDate)
                    // Only records whose end date is equal to or earlier than the current time
                    // pass; future end dates and a null parse result are skipped.
                    if (date != null && !date.after(Date())) {
                        // The remove-ads id is looked up among subscription purchases, one-time
                        // ids among purchases and subscription ids among subscriptions; a match in
                        // the first sets keyRemoveAds, the other two set keyPurchase.
                        listRemoveAds.forEach { cSub ->
                            if (mBillingProcess?.getSubscriptionPurchaseInfo(cSub)?.purchaseData?.orderId == detail.orderId) {
                                PrefsStore.getInstance().putBoolean(AdsConstant.keyRemoveAds(), true)
                                // return@getListUserBilling leaves the whole lambda given to
                                // getListUserBilling, not just this forEach, so later records are
                                // not examined and at most one flag is set per call.
                                return@getListUserBilling
                            }
                        }
                        listPur.forEach { cSub ->
                            if (mBillingProcess?.getPurchaseInfo(cSub)?.purchaseData?.orderId == detail.orderId) {
                                PrefsStore.getInstance().putBoolean(AdsConstant.keyPurchase(), true)
                                return@getListUserBilling
                            }
                        }
                        listSub.forEach { cSub ->
                            if (mBillingProcess?.getSubscriptionPurchaseInfo(cSub)?.purchaseData?.orderId == detail.orderId) {
                                PrefsStore.getInstance().putBoolean(AdsConstant.keyPurchase(), true)
                                return@getListUserBilling
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Recomputes both flags from the processor's state. The remove-ads flag is written at once on
     * the caller's thread, the purchase flag only after the coroutine finishes its lookups, so a
     * reader in between sees the new remove-ads value with the old purchase value.
     */
    private fun checkIAP(listener: SDKBillingListener?, hasDelay: Boolean = false) {
        val isPurchasedRemoveAds = mBillingProcess?.isPurchased(AdsConstant.idRemoveAds()) == true
        PrefsStore.getInstance().putBoolean(AdsConstant.keyRemoveAds(), isPurchasedRemoveAds)
        mBillingUiScope.launch(Dispatchers.Main) {
            var isSubscribedAds = false
            var isPurScribedAds = false
            withContext(Dispatchers.IO) {
                // Give the remote config up to two chances to load before reading the extra ids
                if (hasDelay) {
                    // With hasDelay an empty config costs at most 4 seconds: two 2000 ms waits,
                    // the second skipped once the config has filled.
                    if (BaseSdkController.getInstance().getMOtherConfig()
                            .isEmpty()
                    ) delay(2000)
                    if (BaseSdkController.getInstance().getMOtherConfig()
                            .isEmpty()
                    ) delay(2000)
                }
                // The extra ids are added to the list returned by listConfigSub, so that list must
                // be mutable; a duplicate id only repeats a check.
                val listSub = AdsConstant.listConfigSub()
                runCatching {
                    // The inner runCatching isolates the JSON parse: a missing key parses an empty
                    // string, for which Gson returns null, and bad JSON is swallowed, yet the
                    // configured ids are still checked below. The outer one catches failures from
                    // isSubscribed.
                    runCatching {
                        val listCheck: List<String>? = Gson().fromJson<List<String>>(
                            BaseSdkController.getInstance().getMOtherConfig()["other_sub_id"]?.toString()
                                ?: "", List::class.java
                        )
                        if (listCheck != null) {
                            listSub.addAll(listCheck)
                        }
                    }

                    // True when any id in the list is reported subscribed; find stops at the first
                    // such id.
                    isSubscribedAds = listSub.find { mBillingProcess?.isSubscribed(it) == true } != null
                }
            }

            // Same lookup for one-time products, using the other_pur_id key and isPurchased.
            withContext(Dispatchers.IO) {
                val listPur = AdsConstant.listConfigPurchase()
                runCatching {
                    runCatching {
                        val listCheck: List<String>? = Gson().fromJson<List<String>>(
                            BaseSdkController.getInstance().getMOtherConfig()["other_pur_id"]?.toString()
                                ?: "", List::class.java
                        )
                        if (listCheck != null) {
                            listPur.addAll(listCheck)
                        }
                    }

                    isPurScribedAds =
                        listPur.find { mBillingProcess?.isPurchased(it) == true } != null
                }
            }

            // Example: no active subscription but one owned one-time id makes isPurchased true, so
            // keyPurchase becomes true while keyRemoveAds still reflects only the remove-ads id.
            val isPurchased = isSubscribedAds || isPurScribedAds
            PrefsStore.getInstance().putBoolean(
                AdsConstant.keyPurchase(),
                isPurchased
            )
            // Handlers hear onBillingInitialized only after the flags are written, so they can
            // read them; each checkIAP run calls it, including runs started by reCheckIAP.
            mListener.forEach {
                it.onBillingInitialized()
            }
            // Runs after the flags are written, so a matching server record can set back to true a
            // flag this pass wrote as false.
            checkFailedPurchase()
            // Success if either flag came out true; the listener gets exactly one of the two
            // callbacks per run.
            if (isPurchasedRemoveAds || isPurchased) {
                listener?.onBillingSuccess()
            } else {
                listener?.onBillingFail()
            }
        }
    }

    /**
     * Pattern #,## groups every two digits and keeps no fraction digits, with Locale.US symbols so
     * the separator is a comma: 1234.0 formats as 12,34 and 9.99 rounds to 10.
     */
    internal fun formatValue(value: Double): String {
        return try {
            val formatter = DecimalFormat("#,##", DecimalFormatSymbols(Locale.US))
            formatter.format(value)
        } catch (e: Exception) {
            value.toString()
        }
    }

    fun addHandlerListener(listener: BillingProcessor.IBillingHandler) {
        mListener.add(listener)
    }

    /**
     * Reports true when no processor exists yet, otherwise the processor's own isInitialized.
     */
    fun checkInitialized(): Boolean {
        return mBillingProcess?.isInitialized ?: true
    }

    /**
     * Reports two strings: the store's price text, or the formatted priceValue plus currency when
     * that text is null, and the price raised by sale percent. On error both strings are empty;
     * with no processor the callback never fires.
     */
    fun getPricePurchase(
        productId: String,
        sale: Int = 0,
        callback: SDKBillingValueListener?
    ) {
        getPurchaseDetail(productId, object : SkuDetailsCallback<SkuDetails> {
            override fun onError(error: String?) {
                callback?.onResult("", "")
            }

            override fun onSuccess(skuDetail: SkuDetails?) {
                var price = skuDetail?.priceValue ?: 0.0
                // sale is a percent added on top: priceValue 10.0 with sale 20 gives 10.0 + 0.2 *
                // 10.0 = 12.0, formatted as 12, while sale -50 gives 5.0.
                price += (sale / 100.0f) * price
                callback?.onResult(
                    skuDetail?.priceText ?: ("${formatValue(skuDetail?.priceValue ?: 0.0)} " + (skuDetail?.currency ?: "")),
                    formatValue(price)
                )
            }
        })
    }

    /**
     * Same as getPricePurchase but reads the subscription listing through getSubscriptionDetail.
     */
    fun getPriceSubscribe(
        productId: String,
        sale: Int = 0,
        callback: SDKBillingValueListener?
    ) {
        getSubscriptionDetail(productId, object : SkuDetailsCallback<SkuDetails> {
            override fun onError(error: String?) {
                callback?.onResult("", "")
            }

            override fun onSuccess(skuDetail: SkuDetails?) {
                var price = skuDetail?.priceValue ?: 0.0
                price += (sale / 100.0f) * price
                callback?.onResult(
                    skuDetail?.priceText ?: ("${formatValue(skuDetail?.priceValue ?: 0.0)} " + (skuDetail?.currency ?: "")),
                    formatValue(price)
                )
            }
        })
    }

    /**
     * Passes on only the first listing the store returns, or null for an empty or null list, so
     * onSuccess must handle null; with no processor neither callback runs.
     */
    fun getPurchaseDetail(
        productId: String,
        ec: SkuDetailsCallback<SkuDetails>?
    ) {
        mBillingProcess?.getPurchaseListingDetailsAsync(productId,
            object : BillingProcessor.ISkuDetailsResponseListener {
                override fun onSkuDetailsError(error: String?) {
                    ec?.onError(error)
                }

                override fun onSkuDetailsResponse(products: MutableList<SkuDetails>?) {
                    ec?.onSuccess(products?.firstOrNull())
                }
            })
    }

    /**
     * Subscription counterpart of getPurchaseDetail, with the same first-item and null rules.
     */
    fun getSubscriptionDetail(
        productId: String,
        ec: SkuDetailsCallback<SkuDetails>?
    ) {
        mBillingProcess?.getSubscriptionListingDetailsAsync(productId,
            object : BillingProcessor.ISkuDetailsResponseListener {
                override fun onSkuDetailsError(error: String?) {
                    ec?.onError(error)
                }

                override fun onSkuDetailsResponse(products: MutableList<SkuDetails>?) {
                    ec?.onSuccess(products?.firstOrNull())
                }
            })

    }

    /**
     * A processor is built only when none exists or the current one is disconnected; when a
     * connected one is kept, this call's listener is not used, because the handler below captures
     * the listener of the call that built the processor.
     */
    fun initBilling(context: Context, listener: SDKBillingInitListener?) {
        val bpServiceAvailable = BillingProcessor.isIabServiceAvailable(context)
        if (!bpServiceAvailable) {
            listener?.onBillingUnavailable()
            return
        }
        if (mBillingProcess == null || mBillingProcess?.isConnected == false) {
            mBillingProcess = BillingProcessor(
                context,
                AdsConstant.licenseKey(),
                object : BillingProcessor.IBillingHandler {
                    // Errors go to the init listener first, then to every registered handler.
                    override fun onBillingError(errorCode: Int, error: Throwable?) {
                        listener?.onBillingFail(errorCode)
                        mListener.forEach {
                            it.onBillingError(errorCode, error)
                        }
                    }

                    // Runs checkIAP on the processor's local state, then reCheckIAP, which reloads
                    // owned purchases from Google and runs checkIAP again with no listener, so the
                    // init listener hears only the first result.
                    override fun onBillingInitialized() {
                        checkIAP(object : SDKBillingListener {
                            override fun onBillingFail() {
                                listener?.onBillingFail(-1)
                            }

                            override fun onBillingSuccess() {
                                listener?.onBillingSuccess()
                            }
                        })
                        reCheckIAP(null)
                    }

                    // Updates the flags, then tells the handlers, then sends tracking. The init
                    // listener can get onBillingSuccess twice for one purchase, once from the
                    // remove-ads check and once from the package check.
                    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
                        val isPurRemoveAds = (mBillingProcess?.isPurchased(AdsConstant.idRemoveAds()) == true)
                        PrefsStore.getInstance().putBoolean(
                            AdsConstant.keyRemoveAds(),
                            isPurRemoveAds
                        )
                        if (isPurRemoveAds) {
                            listener?.onBillingSuccess()
                        }
                        var checkPackage = false
                        // The one-time id is checked as a purchase; any other product id is
                        // checked only with isSubscribed, and that result overwrites keyPurchase.
                        if (productId == AdsConstant.idSubOneTime()) {
                            checkPackage =
                                mBillingProcess?.isPurchased(AdsConstant.idSubOneTime()) == true
                        } else {
                            checkPackage = mBillingProcess?.isSubscribed(productId) == true
                        }
                        PrefsStore.getInstance()
                            .putBoolean(AdsConstant.keyPurchase(), checkPackage)
                        if (checkPackage) {
                            listener?.onBillingSuccess()
                        }
                        mListener.forEach {
                            it.onProductPurchased(productId, details)
                        }
                        // Only ids in the configured subscription list count as subscriptions for
                        // tracking; extra ids from other_sub_id are not added here.
                        val checkSub = AdsConstant.listConfigSub().contains(productId)

                        if (checkSub == true) {
                            runCatching {
                                getSubscriptionDetail(productId,
                                object : SkuDetailsCallback<SkuDetails> {
                                    override fun onError(error: String?) {
                                    }

                                    override fun onSuccess(skuDetail: SkuDetails?) {
                                        // The listing's priceLong and currency go to Adjust's Play
                                        // Store subscription event with the order id, signature
                                        // and token; missing fields fall back to 0 or empty
                                        // strings.
                                        val priceValue = skuDetail?.priceLong ?: 0L
                                        val currency = skuDetail?.currency ?: ""
                                        val adjustSubscription =
                                            AdjustPlayStoreSubscription(
                                                priceValue,
                                                currency,
                                                productId,
                                                details?.purchaseData?.orderId ?: "",
                                                details?.signature ?: "",
                                                details?.purchaseData?.purchaseToken ?: ""
                                            )
                                        adjustSubscription.purchaseTime =
                                            details?.purchaseData?.purchaseTime?.time ?: 0L
                                        Adjust.trackPlayStoreSubscription(adjustSubscription)
                                    }
                                })
                            }
                        }
                        trackingIAP(productId, details, checkSub == true)
                    }

                    override fun onPurchaseHistoryRestored() {
                        mListener.forEach {
                            it.onPurchaseHistoryRestored()
                        }
                    }

                })

            // initialize is called only on a processor not yet initialized; exceptions from it are
            // swallowed.
            try {
                if (mBillingProcess?.isInitialized == false) {
                    mBillingProcess?.initialize()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Null when initBilling has not built a processor.
     */
    fun isConnected(): Boolean? {
        return mBillingProcess?.isConnected
    }

    fun isIabServiceAvailable(context: Context?): Boolean {
        if (context == null) return false
        return BillingProcessor.isIabServiceAvailable(context)
    }

    fun isListenerAdded(): Boolean {
        return mListener.isNotEmpty()
    }

    /**
     * rs is the processor's result for starting the purchase flow. Ownership is checked after that
     * call and takes priority: an already owned product reports onProductIsBilling even when rs is
     * true.
     */
    fun purchase(
        activity: Activity?,
        productId: String,
        listener: SDKBillingPurchaseListener? = null
    ) {
        if (mBillingProcess == null) {
            listener?.onBillingFail("callback is null")
        } else {
            val rs = mBillingProcess?.purchase(activity, productId)
            if (mBillingProcess?.isPurchased(productId) == true) {
                listener?.onProductIsBilling()
            } else if (rs == true) {
                listener?.onBillingSuccess(productId)
            } else {
                listener?.onBillingFail("unknown")
            }
        }
    }

    /**
     * Reloads owned purchases from Google; on success runs checkIAP with the same listener and
     * delay flag, on error reports onBillingFail without touching the flags.
     */
    fun reCheckIAP(listener: SDKBillingListener?, hasDelay: Boolean = false) {
        mBillingProcess?.loadOwnedPurchasesFromGoogleAsync(object :
            BillingProcessor.IPurchasesResponseListener {
            override fun onPurchasesError() {
                listener?.onBillingFail()
            }

            override fun onPurchasesSuccess() {
                checkIAP(listener, hasDelay)
            }
        })
    }

    /**
     * Releases the processor but keeps the reference, so a later initBilling builds a new one only
     * when isConnected reports false.
     */
    fun release() {
        mBillingProcess?.release()
    }

    fun removeAllHandlerListener() {
        mListener.clear()
    }

    /**
     * remove drops only the first occurrence of a handler that was added more than once.
     */
    fun removeHandlerListener(billingHandler: BillingProcessor.IBillingHandler?) {
        if (billingHandler != null) {
            mListener.remove(billingHandler)
        }
    }

    /**
     * Subscription counterpart of purchase, using subscribe and isSubscribed.
     */
    fun subscribe(
        activity: Activity?,
        productId: String,
        listener: SDKBillingPurchaseListener? = null
    ) {
        if (mBillingProcess == null) {
            listener?.onBillingFail("callback is null")
        } else {
            val rs = mBillingProcess?.subscribe(activity, productId)
            if (mBillingProcess?.isSubscribed(productId) == true) {
                listener?.onProductIsBilling()
            } else if (rs == true) {
                listener?.onBillingSuccess(productId)
            } else {
                listener?.onBillingFail("unknown")
            }
        }
    }

    /**
     * Each of the three blocks runs in its own runCatching, so one failing does not stop the
     * others: the custom purchase event, the new Adjust purchase event, and, for
     * non-subscriptions, the Adjust revenue and in-app events after fetching the price.
     */
    private fun trackingIAP(productId: String, info: PurchaseInfo?, isSub: Boolean) {

        runCatching {
            // The purchase token is sent in five parts
            val purchaseToken = info?.purchaseData?.purchaseToken ?: ""
            val size1 = purchaseToken.length
            // Each of the first four parts is length / 5 characters and the fifth takes the rest.
            // Example: a 103-character token splits into 20, 20, 20, 20 and 23 characters; an
            // empty token gives five empty strings.
            val size5 = size1 / 5
            val token1 = purchaseToken.substring(0, size5)
            val token2 = purchaseToken.substring(size5, size5 * 2)
            val token3 = purchaseToken.substring(size5 * 2, size5 * 3)
            val token4 = purchaseToken.substring(size5 * 3, size5 * 4)
            val token5 = purchaseToken.substring(size5 * 4, size1)
            info?.purchaseData?.purchaseToken?.chunked(40)
            TrackingManager.customizeTracking(
                context = BaseSdkApplication.getInstance().getContext(),
                eventName = TrackingEventName.PURCHASE_SDK_EVENT.value,
                params = arrayOf(
                    Pair("product_id", productId),
                    Pair("orderId", info?.purchaseData?.orderId ?: ""),
                    Pair("purchase_time", (info?.purchaseData?.purchaseTime?.time ?: 0).toString()),
                    Pair("product_type", if (isSub) "subscription" else "inapp"),
                    Pair("purchase_token_1", token1),
                    Pair("purchase_token_2", token2),
                    Pair("purchase_token_3", token3),
                    Pair("purchase_token_4", token4),
                    Pair("purchase_token_5", token5),
                )
            )
        }

        runCatching {
            // Skipped when the configured event id is blank.
            if (AdsConstant.customAdjustPurchaseNew().isNotBlank()) {
                TrackingManager.trackingAdjustPurchaseNew(
                    idEvent = AdsConstant.customAdjustPurchaseNew(),
                    productId = productId,
                    orderId = info?.purchaseData?.orderId ?: "",
                    purchaseTime = (info?.purchaseData?.purchaseTime?.time ?: 0).toString(),
                    productType = if (isSub) "subscription" else "inapp",
                    purchaseToken = info?.purchaseData?.purchaseToken ?: ""
                )
            }
        }

        // Subscriptions were sent to Adjust in onProductPurchased, so only one-time products fetch
        // their listing here; a listing error sends nothing.
        if (!isSub) {
            runCatching {
                getPurchaseDetail(productId, object : SkuDetailsCallback<SkuDetails> {
                    override fun onError(error: String?) {
                    }

                    override fun onSuccess(skuDetail: SkuDetails?) {
                        // A null listing tracks a price of 0.0 with an empty currency.
                        val price = skuDetail?.priceValue ?: 0.0
                        if (AdsConstant.customAdjustEventPurchase()
                                .isNotBlank()
                        ) {
                            TrackingManager.trackingAdjustPurchase(
                                price,
                                currencyCode = skuDetail?.currency ?: "",
                                AdsConstant.customAdjustEventPurchase()
                            )
                        }

                        if (AdsConstant.customAdjustInAppPurchase()
                                .isNotBlank()
                        ) {
                            TrackingManager.trackingAdjustInAppPurchase(
                                idEvent = AdsConstant.customAdjustInAppPurchase(),
                                productId = productId,
                                orderId = info?.purchaseData?.orderId ?: "",
                                purchaseTime = (info?.purchaseData?.purchaseTime?.time
                                    ?: 0).toString(),
                                productType = "inapp",
                                price = price,
                                currency = skuDetail?.currency ?: ""
                            )
                        }
                    }
                })
            }
        }
    }

    companion object {
        const val TAG = "BillingHelper:"
        private lateinit var instance: BillingHelper

        @Keep
        @Synchronized
        @JvmStatic
        fun getInstance(): BillingHelper {
            if (!::instance.isInitialized) {
                instance = BillingHelper()
            }
            return instance
        }
    }

}
