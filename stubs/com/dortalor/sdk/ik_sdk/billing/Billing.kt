// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase
import com.dortalor.android.sdk.billing.listener.IKOnQueryHistoryListener
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingInitialListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKNewBillingHandlerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's billing core. There is no store: no client connects (billingWrapper stays null),
 * prices and details are never found, and purchases go to IKBillingController, which fails them as
 * unpaid. Ownership is read from IKBillingController's store connection.
 */
object BillingSingleton {
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var billingWrapper: BillingWrapper? = null
    var debug = false
    var firstIapStatusListener: IKBillingListener? = null
    var handlerListener: Any? = null
    var initialListener: IKBillingInitialListener? = null

    fun initialize(context: Context, productIdProvider: SDKIAPProductIDProvider?, listener: IKBillingInitialListener?) {
        BillingConfig.productIdProvider = productIdProvider
        initialListener = listener
    }

    fun loadListConfig(): String? = null

    fun queryPurchaseDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?) =
        IKBillingController.getPurchaseDetail(productId, listener)

    fun querySubscriptionDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?) =
        IKBillingController.getSubscriptionDetail(productId, listener)

    /** No price is ever found. */
    fun queryPricePurchase(productId: String, index: Int, listener: IKBillingValueListenerBase?) {}
    fun queryPrice(productId: String?, listener: PurchaseValueListener) {}
    fun querySubscribePrice(productId: String, listener: SubscribeValueListener) {}

    fun isPurchased(productId: String?): Boolean =
        productId != null && IKBillingController.mBillingProcess?.isPurchased(productId) == true

    fun isSubscribed(productId: String?): Boolean =
        productId != null && IKBillingController.mBillingProcess?.isSubscribed(productId) == true

    /**
     * isNotify is ignored; the check always goes to IKBillingController with false, whatever the
     * caller passes.
     */
    fun recheckIap(listener: IKBillingListener?, isNotify: Boolean) = IKBillingController.checkIAP(listener, false)

    fun setPurchasesUpdatedListener() {}

    fun handlePurchase(activity: Activity, productId: String, listener: IKBillingPurchaseListener?) =
        purchase(activity, productId, listener)

    fun purchase(activity: Activity?, productId: String, listener: IKBillingPurchaseListener?, isIapPurchase: Boolean = true) =
        IKBillingController.purchase(activity as? FragmentActivity, productId, listener)

    fun purchaseMultipleTime(activity: Activity?, productId: String, listener: IKBillingPurchaseListener?) =
        purchase(activity, productId, listener)

    fun subscribe(activity: Activity?, productId: String, listener: IKBillingPurchaseListener?) =
        IKBillingController.subscribe(activity as? FragmentActivity, productId, listener)

    /**
     * oldProductId is dropped, so this starts a plain new subscription instead of replacing the
     * old one as a subscription update in the store would.
     */
    fun updateSubscription(activity: Activity?, oldProductId: String, productId: String, listener: IKBillingPurchaseListener?) =
        subscribe(activity, productId, listener)
}

/** A connected store client; none is ever made here. */
class BillingWrapper {
    var billingClient: BillingClient? = null
    var purchaseListener: Any? = null
    val subscriptionDataStore = HashMap<String, String>()
    val purchaseDataStore = HashMap<String, String>()
    /**
     * Always false here because no BillingClient is ever created. A wrapper around Play Billing
     * would report whether its client is connected.
     */
    fun isConnected() = false
    fun queryProductDetail(productType: String, productId: String?, callback: SubscribeAsyncCallback) {}
    fun queryHistory(listener: IKOnQueryHistoryListener, productType: String) {
        listener.onFailure(IKBillingError(IKSdkBillingErrorCode.BILLING_NOT_AVAILABLE))
    }
}

object BillingConfig {
    var autoSavePurchaseData = false
    var productIdProvider: SDKIAPProductIDProvider? = null
    suspend fun savePurchaseData(productId: String, productType: String) {}
}

object IabServiceChecker {
    /** No store service is on this device. */
    fun isAvailable(context: Context) = false
}

class HandlerListenerAdapter(val listener: IKBillingHandlerListener)
class NewHandlerListenerAdapter(val listener: IKNewBillingHandlerListener)
class PurchaseValueListener(val listener: IKBillingValueListenerBase?, val index: Int)
class SubscribeValueListener(val listener: IKBillingValueListenerBase?, val index: Int)
class SubscribeAsyncValueListener(val listener: IKBillingValueListenerBase?, val index: Int)
class SubscribeAsyncCallback(val billing: BillingSingleton, val listener: SubscribeAsyncValueListener)
