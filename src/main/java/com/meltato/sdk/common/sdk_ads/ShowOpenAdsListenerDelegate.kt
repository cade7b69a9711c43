/*
 * Wraps one ShowOpenAdsListener in another that forwards dismiss, show-fail and showed events
 * unchanged, mgs included.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener

class ShowOpenAdsListenerDelegate(
    private val listener: ShowOpenAdsListener
) : ShowOpenAdsListener {
    override fun onAdsDismiss() = listener.onAdsDismiss()
    override fun onAdsShowFail() = listener.onAdsShowFail()
    override fun onAdsShowed(mgs: Int) = listener.onAdsShowed(mgs)
}
