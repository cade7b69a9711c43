// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKBillingError

/** A listener given only a dismiss handler goes on the same way when the ad fails to show. */
fun interface IKShowAdListener {
    fun onAdsDismiss()
    fun onAdsShowFail(error: IKAdError) {
        onAdsDismiss()
    }
    fun onAdsShowed() {}
    fun onAdsShowTimeout() {}
}

abstract class IKLoadingsAdListener {
    open fun onClose() {}
    open fun onShow() {}
}

interface IKBillingPurchaseListener {
    fun onBillingSuccess(productId: String)
    fun onBillingFail(productId: String, error: IKBillingError)
}

interface IKBillingListener {
    fun onBillingSuccess() {}
    fun onBillingFail() {}
}

interface IKBillingDetailListener<T> {
    fun onSuccess(data: T?)
    fun onError(error: String?)
}

interface IKShowWidgetAdListener {
    fun onAdShowed()
    fun onAdClick()
    fun onAdShowFail(error: IKAdError)
}

interface IKShowRewardAdListener {
    fun onAdsRewarded()
    fun onAdsDismiss()
    fun onAdsShowFail(error: IKAdError)
    fun onAdsShowed() {}
    fun onAdsShowTimeout() {}
}

interface IKLoadAdListener {
    fun onAdLoaded() {}
    fun onAdLoadFail(error: IKAdError) {}
}

interface IKBillingInitialListener {
    fun onInitialized() {}
}

interface IKBillingHandlerListener {
    fun onProductPurchased(productId: String) {}
    fun onBillingError(error: IKBillingError) {}
}

interface IKNewBillingHandlerListener {
    fun onProductPurchased(productId: String, orderId: String?) {}
    fun onBillingError(error: IKBillingError) {}
}

interface IKLoadDisplayAdViewListener {
    fun onAdLoaded(adView: com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView)
    fun onAdLoadFail(error: IKAdError)
}
