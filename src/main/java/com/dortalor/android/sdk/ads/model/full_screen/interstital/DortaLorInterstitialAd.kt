/*
 * An interstitial ad handle whose work is done by a FullScreenAdImpl. load tags the impl as
 * interstitial, wraps the caller's callback together with this handle, and starts fetching on
 * AdScope's coroutine scope. show passes the activity to the same impl, so it relies on state the
 * load left there. The getters read network, revenue and the full-screen callback from that impl.
 */
package com.dortalor.android.sdk.ads.model.full_screen.interstital

import android.app.Activity
import android.content.Context
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdFullScreenCallback
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdInterstitialLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdType
import com.dortalor.sdk.ads.AdScope
import com.dortalor.sdk.ads.AdStrings
import com.dortalor.sdk.ads.FullScreenAdImpl
import com.dortalor.sdk.ads.InterstitialLoadCallbackWrapper
import com.dortalor.sdk.ads.InterstitialLoader
import kotlinx.coroutines.launch

class DortaLorInterstitialAd {

    private val impl = FullScreenAdImpl()

    fun load(context: Context, adUnitId: String, callback: DortaLorAdInterstitialLoadCallback) {
        val loadCallback = InterstitialLoadCallbackWrapper(callback, this)
        // The type is set before the loader receives the impl, so the fetch sees it.
        impl.adType = DortaLorAdType.INTERSTITIAL.value
        val loader = InterstitialLoader(loadCallback, context, impl)
        // Returns at once; the outcome reaches the caller only through the wrapped callback.
        AdScope.scope.launch { AdScope.fetchAd(adUnitId, loader) }
    }

    fun show(activity: Activity) {
        impl.show(activity)
    }

    fun getAdUnitId(): String? = AdStrings.text(null)

    fun getNetworkName(): String = AdStrings.text(impl.networkName)

    /**
     * With no revenue recorded, this returns -10000.1.
     */
    fun getRevenue(): Double = impl.revenue ?: -10000.1

    fun getFullScreenAdCallback(): DortaLorAdFullScreenCallback? = impl.callback

    fun setFullScreenAdCallback(value: DortaLorAdFullScreenCallback?) { impl.callback = value }
}
