/*
 * Exposes the billing interface as a thin facade over the shared BillingSingleton object and
 * BillingConfig, so every instance works on one set of listeners, one configuration and one
 * billing wrapper. The wrapper in BillingSingleton.billingWrapper is the central shared state, and
 * methods that need it read it on each call. When the wrapper is absent, these methods return
 * null, false or nothing, or report the initialize error code to their listener. Price lookups
 * wrap caller listeners in adapters that carry an index, and the suspend variants run the lookup
 * on Dispatchers.IO. Configuration lists are parsed locally from the stored config string rather
 * than delegated.
 */
package com.dortalor.android.sdk.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.google.gson.reflect.TypeToken
import com.meltato.android.sdk.billing.dto.IKSdkBillingDataDto
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.meltato.android.sdk.billing.dto.IKSdkBillingDto
import com.dortalor.android.sdk.billing.listener.IKBillingInterface
import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase
import com.dortalor.android.sdk.billing.listener.IKOnQueryHistoryListener
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingInitialListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKNewBillingHandlerListener
import com.dortalor.sdk.ik_sdk.billing.BillingConfig
import com.dortalor.sdk.ik_sdk.billing.BillingSingleton
import com.dortalor.sdk.ik_sdk.billing.HandlerListenerAdapter
import com.dortalor.sdk.ik_sdk.billing.IabServiceChecker
import com.dortalor.sdk.ik_sdk.billing.NewHandlerListenerAdapter
import com.dortalor.sdk.ik_sdk.billing.PurchaseValueListener
import com.dortalor.sdk.ik_sdk.billing.SubscribeAsyncCallback
import com.dortalor.sdk.ik_sdk.billing.SubscribeAsyncValueListener
import com.dortalor.sdk.ik_sdk.billing.SubscribeValueListener
import com.dortalor.sdk.ik_sdk.listener.PurchasesUpdatedListener2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own, since every setter writes a field of BillingSingleton or
 * BillingConfig, so a listener set through one instance replaces the one set through another.
 */
class IKBilling : IKBillingInterface {

    override fun getPurchaseDetail(
        productId: String,
        listener: IKBillingDetailListener<SdkProductDetails>?
    ) {
        BillingSingleton.queryPurchaseDetail(productId, listener)
    }

    override fun getSubscriptionDetail(
        productId: String,
        listener: IKBillingDetailListener<SdkProductDetails>?
    ) {
        BillingSingleton.querySubscriptionDetail(productId, listener)
    }

    /**
     * Returns the data of the first entry whose screen equals the argument, and a null screen
     * matches only an entry whose screen is also null. A null or blank config, a parse failure, a
     * null parse result, no match, or a match with null data each yield a fresh empty list, so the
     * result is never null.
     */
    override suspend fun getListConfigData(screen: String?): ArrayList<IKSdkBillingDataDto> {
        val config = BillingSingleton.loadListConfig()
        if (config.isNullOrBlank()) return ArrayList()
        val dataList = try {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so
            // getObject receives ArrayList<IKSdkBillingDto> rather than an erased bare ArrayList.
            val listType = object : TypeToken<ArrayList<IKSdkBillingDto>>() {}.type
            SDKDataHolder.getObject(config, listType) as ArrayList<IKSdkBillingDto>? ?: ArrayList()
        } catch (e: Throwable) {
            ArrayList<IKSdkBillingDto>()
        }
        // With entries [{screen "home", data [a]}, {screen "home", data [b]}] and screen "home",
        // the result is [a], because find stops at the first match.
        return dataList.find { it.screen == screen }?.data ?: ArrayList()
    }

    override fun getPricePurchase(
        productId: String,
        index: Int,
        listener: IKBillingValueListenerBase?
    ) {
        BillingSingleton.queryPricePurchase(productId, index, listener)
    }

    override fun getPricePurchase(
        productId: String,
        listener: IKBillingValueListenerBase?
    ) {
        // The two-argument form is the index 0 case of the overload above.
        BillingSingleton.queryPricePurchase(productId, 0, listener)
    }

    override suspend fun getPricePurchaseAsync(
        productId: String?,
        index: Int,
        listener: IKBillingValueListenerBase?
    ) {
        // queryPrice takes no index, so the index reaches the result only through this adapter.
        val valueListener = PurchaseValueListener(listener, index)
        // The caller suspends until queryPrice returns on an IO thread, and results come back
        // through the listener rather than as a return value.
        withContext(Dispatchers.IO) {
            BillingSingleton.queryPrice(productId, valueListener)
        }
    }

    override suspend fun getPricePurchaseAsync(
        productId: String?,
        listener: IKBillingValueListenerBase?
    ) {
        val valueListener = PurchaseValueListener(listener, 0)
        withContext(Dispatchers.IO) {
            BillingSingleton.queryPrice(productId, valueListener)
        }
    }

    override fun getPriceSubscribe(
        productId: String,
        index: Int,
        listener: IKBillingValueListenerBase?
    ) {
        // Unlike getPricePurchase, the index is packed into a SubscribeValueListener instead of
        // being passed to BillingSingleton as an argument.
        BillingSingleton.querySubscribePrice(
            productId,
            SubscribeValueListener(listener, index)
        )
    }

    override fun getPriceSubscribe(
        productId: String,
        listener: IKBillingValueListenerBase?
    ) {
        BillingSingleton.querySubscribePrice(
            productId,
            SubscribeValueListener(listener, 0)
        )
    }

    override suspend fun getPriceSubscribeAsync(
        productId: String?,
        index: Int,
        listener: IKBillingValueListenerBase?
    ) {
        val valueListener = SubscribeAsyncValueListener(listener, index)
        // With no wrapper the method returns before any query is made, and the listener is not
        // called.
        val wrapper = BillingSingleton.billingWrapper ?: return
        val callback = SubscribeAsyncCallback(BillingSingleton, valueListener)
        withContext(Dispatchers.IO) {
            // Queries the SUBS product type for the id, passing a null productId through
            // unchanged, and the callback delivers the outcome to the wrapped listener.
            wrapper.queryProductDetail(BillingClient.ProductType.SUBS, productId, callback)
        }
    }

    override suspend fun getPriceSubscribeAsync(
        productId: String?,
        listener: IKBillingValueListenerBase?
    ) {
        val valueListener = SubscribeAsyncValueListener(listener, 0)
        val wrapper = BillingSingleton.billingWrapper ?: return
        val callback = SubscribeAsyncCallback(BillingSingleton, valueListener)
        withContext(Dispatchers.IO) {
            wrapper.queryProductDetail(BillingClient.ProductType.SUBS, productId, callback)
        }
    }

    override suspend fun isProductPurchased(
        productId: String?
    ): Boolean {
        return BillingSingleton.isPurchased(productId)
    }

    override suspend fun isProductSubscribed(
        productId: String?
    ): Boolean {
        return BillingSingleton.isSubscribed(productId)
    }

    /**
     * True both when no wrapper exists yet and when the wrapper has a client, so only a wrapper
     * whose billingClient is null gives false.
     */
    override fun checkInitialized(): Boolean {
        val wrapper = BillingSingleton.billingWrapper
        return wrapper == null || wrapper.billingClient != null
    }

    override fun initBilling(
        context: Context,
        productIdProvider: SDKIAPProductIDProvider?
    ) {
        // Same as the three-argument form but with a null initial listener.
        BillingSingleton.initialize(context, productIdProvider, null)
    }

    override fun initBilling(
        context: Context,
        productIdProvider: SDKIAPProductIDProvider?,
        listener: IKBillingInitialListener?
    ) {
        BillingSingleton.initialize(context, productIdProvider, listener)
    }

    override fun setBillingInitialListener(
        listener: IKBillingInitialListener?
    ) {
        BillingSingleton.initialListener = listener
    }

    override fun reCheckIAP(listener: IKBillingListener?) {
        // Same as the two-argument form with isNotify set to false.
        BillingSingleton.recheckIap(listener, false)
    }

    override fun reCheckIAP(
        listener: IKBillingListener?,
        isNotify: Boolean
    ) {
        BillingSingleton.recheckIap(listener, isNotify)
    }

    override fun updateBillingProvider(productIdProvider: SDKIAPProductIDProvider?) {
        // Writes the provider straight into BillingConfig, whereas initBilling hands it to
        // BillingSingleton.initialize.
        BillingConfig.productIdProvider = productIdProvider
    }

    override fun setBillingListener(
        listener: IKBillingHandlerListener
    ) {
        // Both setBillingListener overloads store into the same handlerListener field through
        // different adapters, so only the most recent listener of either kind is kept, and
        // removeHandlerListener clears it.
        BillingSingleton.handlerListener = HandlerListenerAdapter(listener)
    }

    override fun setBillingListener(listener: IKNewBillingHandlerListener) {
        BillingSingleton.handlerListener = NewHandlerListenerAdapter(listener)
    }

    override fun setFirstIapStatusListeners(listener: IKBillingListener?) {
        BillingSingleton.firstIapStatusListener = listener
    }

    override fun removeHandlerListener() {
        BillingSingleton.handlerListener = null
    }

    override fun isIabServiceAvailable(
        context: Context?
    ): Boolean {
        // A null context gives false without consulting the service checker.
        if (context == null) return false
        return IabServiceChecker.isAvailable(context)
    }

    override fun getBillingClient(): BillingClient? {
        return BillingSingleton.billingWrapper?.billingClient
    }

    /**
     * Null means no wrapper exists, which is distinct from false, meaning a wrapper exists but is
     * not connected.
     */
    override fun isConnected(): Boolean? {
        return BillingSingleton.billingWrapper?.isConnected()
    }

    override fun isFeatureSupported(summary: String): BillingResult? {
        val wrapper = BillingSingleton.billingWrapper
        // Null when either the wrapper or its billing client is missing; otherwise returns the
        // client's own result for the feature string.
        return wrapper?.billingClient?.isFeatureSupported(summary)
    }

    override fun setAutoSavePurchaseData(autoSave: Boolean) {
        BillingConfig.autoSavePurchaseData = autoSave
    }

    override fun savePurchaseData(productId: String, productType: String) {
        // Launched on BillingSingleton's coroutine scope, so this returns before the data is
        // saved, and the save runs under that scope's dispatcher and lifetime.
        BillingSingleton.coroutineScope.launch {
            BillingConfig.savePurchaseData(productId, productType)
        }
    }

    override fun removePurchaseData(productId: String) {
        val wrapper = BillingSingleton.billingWrapper
        // Stored purchase data is only removed here while auto-save is off
        if (wrapper != null && !BillingConfig.autoSavePurchaseData) {
            // No product type is given, so the id is removed from both the subscription store and
            // the purchase store.
            wrapper.subscriptionDataStore.remove(productId)
            wrapper.purchaseDataStore.remove(productId)
        }
    }

    override fun setDebugMode(debug: Boolean) {
        BillingSingleton.debug = debug
    }

    override fun release() {
        val wrapper = BillingSingleton.billingWrapper
        if (wrapper != null) {
            // The connection is ended only when the wrapper reports it connected. The wrapper
            // itself stays in BillingSingleton, so getBillingClient and checkInitialized still see
            // it after release.
            if (wrapper.isConnected()) {
                wrapper.billingClient?.endConnection()
            }
            wrapper.purchaseListener = null
        }
    }

    override fun setPurchasesUpdatedListener(purchasesUpdatedListener: PurchasesUpdatedListener2?) {
        BillingSingleton.setPurchasesUpdatedListener()
    }

    override fun handlePurchase(
        activity: Activity,
        productId: String,
        purchaseListener: IKBillingPurchaseListener?
    ) {
        BillingSingleton.handlePurchase(activity, productId, purchaseListener)
    }

    override fun purchase(
        activity: Activity?,
        productId: String,
        purchaseListener: IKBillingPurchaseListener?
    ) {
        // The three-argument purchase passes no isIapPurchase flag, leaving that choice to
        // BillingSingleton.
        BillingSingleton.purchase(activity, productId, purchaseListener)
    }

    override fun purchase(
        activity: Activity?,
        productId: String,
        purchaseListener: IKBillingPurchaseListener?,
        isIapPurchase: Boolean
    ) {
        BillingSingleton.purchase(activity, productId, purchaseListener, isIapPurchase)
    }

    override fun purchaseMultipleTime(
        activity: Activity?,
        productId: String,
        purchaseListener: IKBillingPurchaseListener?
    ) {
        BillingSingleton.purchaseMultipleTime(activity, productId, purchaseListener)
    }

    override fun subscribe(
        activity: Activity?,
        productId: String,
        purchaseListener: IKBillingPurchaseListener?
    ) {
        BillingSingleton.subscribe(activity, productId, purchaseListener)
    }

    override fun updateSubscription(
        activity: Activity?,
        oldProductId: String,
        productId: String,
        purchaseListener: IKBillingPurchaseListener?
    ) {
        BillingSingleton.updateSubscription(
            activity,
            oldProductId,
            productId,
            purchaseListener
        )
    }

    override fun queryPurchaseHistoryAsync(listener: IKOnQueryHistoryListener) {
        val wrapper = BillingSingleton.billingWrapper
        // Without a wrapper the listener fails at once with the initialize error code; otherwise
        // the wrapper queries INAPP history and reports to the listener.
        if (wrapper == null) {
            val error = IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE)
            listener.onFailure(error)
            return
        }
        wrapper.queryHistory(listener, BillingClient.ProductType.INAPP)
    }

    /**
     * Mirrors queryPurchaseHistoryAsync for the SUBS product type, including the immediate failure
     * when no wrapper exists.
     */
    override fun querySubHistoryAsync(listener: IKOnQueryHistoryListener) {
        val wrapper = BillingSingleton.billingWrapper
        if (wrapper == null) {
            val error = IKBillingError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE)
            listener.onFailure(error)
            return
        }
        wrapper.queryHistory(listener, BillingClient.ProductType.SUBS)
    }
}
