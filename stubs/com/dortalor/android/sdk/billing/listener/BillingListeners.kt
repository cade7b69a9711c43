// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.billing.listener

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingInitialListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKNewBillingHandlerListener
import com.dortalor.sdk.ik_sdk.listener.PurchasesUpdatedListener2
import com.meltato.android.sdk.billing.dto.IKSdkBillingDataDto

/** Hears a product's price. */
interface IKBillingValueListenerBase {
    fun onResult(productId: String, price: String) {}
    fun onError(productId: String, error: IKBillingError) {}
}

interface IKOnQueryHistoryListener {
    fun onSuccess(productIds: List<String>) {}
    fun onFailure(error: IKBillingError)
}

/** The SDK's billing surface, as the publisher's IKBilling implements it. */
interface IKBillingInterface {
    fun getPurchaseDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?)
    fun getSubscriptionDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?)
    suspend fun getListConfigData(screen: String?): ArrayList<IKSdkBillingDataDto>
    fun getPricePurchase(productId: String, index: Int, listener: IKBillingValueListenerBase?)
    fun getPricePurchase(productId: String, listener: IKBillingValueListenerBase?)
    suspend fun getPricePurchaseAsync(productId: String?, index: Int, listener: IKBillingValueListenerBase?)
    suspend fun getPricePurchaseAsync(productId: String?, listener: IKBillingValueListenerBase?)
    fun getPriceSubscribe(productId: String, index: Int, listener: IKBillingValueListenerBase?)
    fun getPriceSubscribe(productId: String, listener: IKBillingValueListenerBase?)
    suspend fun getPriceSubscribeAsync(productId: String?, index: Int, listener: IKBillingValueListenerBase?)
    suspend fun getPriceSubscribeAsync(productId: String?, listener: IKBillingValueListenerBase?)
    suspend fun isProductPurchased(productId: String?): Boolean
    suspend fun isProductSubscribed(productId: String?): Boolean
    fun checkInitialized(): Boolean
    fun initBilling(context: Context, productIdProvider: SDKIAPProductIDProvider?)
    fun initBilling(context: Context, productIdProvider: SDKIAPProductIDProvider?, listener: IKBillingInitialListener?)
    fun setBillingInitialListener(listener: IKBillingInitialListener?)
    fun reCheckIAP(listener: IKBillingListener?)
    fun reCheckIAP(listener: IKBillingListener?, isNotify: Boolean)
    fun updateBillingProvider(productIdProvider: SDKIAPProductIDProvider?)
    fun setBillingListener(listener: IKBillingHandlerListener)
    fun setBillingListener(listener: IKNewBillingHandlerListener)
    fun setFirstIapStatusListeners(listener: IKBillingListener?)
    fun removeHandlerListener()
    fun isIabServiceAvailable(context: Context?): Boolean
    fun getBillingClient(): BillingClient?
    fun isConnected(): Boolean?
    fun isFeatureSupported(summary: String): BillingResult?
    fun setAutoSavePurchaseData(autoSave: Boolean)
    fun savePurchaseData(productId: String, productType: String)
    fun removePurchaseData(productId: String)
    fun setDebugMode(debug: Boolean)
    fun release()
    fun setPurchasesUpdatedListener(purchasesUpdatedListener: PurchasesUpdatedListener2?)
    fun handlePurchase(activity: Activity, productId: String, purchaseListener: IKBillingPurchaseListener?)
    fun purchase(activity: Activity?, productId: String, purchaseListener: IKBillingPurchaseListener? = null)
    fun purchase(activity: Activity?, productId: String, purchaseListener: IKBillingPurchaseListener?, isIapPurchase: Boolean)
    fun purchaseMultipleTime(activity: Activity?, productId: String, purchaseListener: IKBillingPurchaseListener?)
    fun subscribe(activity: Activity?, productId: String, purchaseListener: IKBillingPurchaseListener? = null)
    fun updateSubscription(activity: Activity?, oldProductId: String, productId: String, purchaseListener: IKBillingPurchaseListener?)
    fun queryPurchaseHistoryAsync(listener: IKOnQueryHistoryListener)
    fun querySubHistoryAsync(listener: IKOnQueryHistoryListener)
}
