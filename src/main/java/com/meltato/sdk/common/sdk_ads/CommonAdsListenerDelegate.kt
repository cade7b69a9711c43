/*
 * Adapts a CommonAdsListener to the ShowOpenAdsListener interface. It forwards dismiss, show-fail
 * and showed events, with their mgs value, unchanged.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener

class CommonAdsListenerDelegate(
    private val listener: CommonAdsListener
) : ShowOpenAdsListener {
    override fun onAdsDismiss() = listener.onAdsDismiss()
    override fun onAdsShowFail() = listener.onAdsShowFail()
    override fun onAdsShowed(mgs: Int) = listener.onAdsShowed(mgs)
}
