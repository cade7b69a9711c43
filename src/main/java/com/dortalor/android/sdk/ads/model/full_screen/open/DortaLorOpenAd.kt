/*
 * An app-open ad handle that mirrors the interstitial handle but tags its impl as open. load wraps
 * the caller's callback with this handle and launches the fetch on AdScope's scope without
 * waiting. show hands the activity to the same FullScreenAdImpl, and the getters and setters read
 * or write that impl's callback, network name and revenue.
 */
package com.dortalor.android.sdk.ads.model.full_screen.open

import android.app.Activity
import android.content.Context
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdFullScreenCallback
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdOpenLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdType
import com.dortalor.sdk.ads.AdScope
import com.dortalor.sdk.ads.AdStrings
import com.dortalor.sdk.ads.FullScreenAdImpl
import com.dortalor.sdk.ads.OpenLoadCallbackWrapper
import com.dortalor.sdk.ads.OpenLoader
import kotlinx.coroutines.launch

class DortaLorOpenAd {

    private val impl = FullScreenAdImpl()

    fun load(context: Context, adUnitId: String, callback: DortaLorAdOpenLoadCallback) {
        val loadCallback = OpenLoadCallbackWrapper(callback, this)
        // Set before the OpenLoader is built so the loader's impl already carries the open type.
        impl.adType = DortaLorAdType.OPEN.value
        val loader = OpenLoader(loadCallback, context, impl)
        AdScope.scope.launch { AdScope.fetchAd(adUnitId, loader) }
    }

    fun show(activity: Activity) {
        impl.show(activity)
    }

    fun getFullScreenAdCallback(): DortaLorAdFullScreenCallback? = impl.callback

    fun setFullScreenAdCallback(value: DortaLorAdFullScreenCallback?) { impl.callback = value }

    fun getAdUnitId(): String? = AdStrings.text(null)

    fun getNetworkName(): String = AdStrings.text(impl.networkName)

    /**
     * Falls back to -10000.1 when the impl has no revenue.
     */
    fun getRevenue(): Double = impl.revenue ?: -10000.1
}
