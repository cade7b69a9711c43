/*
 * Starts a Facebook Audience Network native ad load. Rendering and callbacks go to a
 * NativeFanLoadAdListener, which holds this object so it can read screen whenever an event fires.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.view.View

import com.facebook.ads.NativeAd
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.AdsEventListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType

class NativeFan {
    var screen:String = ""
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun loadNativeFanFragment(view: View?, activity: Activity, idAds:String, callback: AdsEventListener?, layoutType: AdsLayoutType){
        // Destroys any ad held in the shared exit slot before the new load; the listener fills
        // that slot again once a matching ad loads.
        OfficeConfigAds.getInstance().mFanNativeAdExit?.destroy()
        val nativeAd  = NativeAd(activity,idAds)
        val adListener = NativeFanLoadAdListener(activity,this,callback,nativeAd,view,layoutType)
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build())
    }
}
