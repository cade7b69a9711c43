/*
 * Sets up ads at startup by loading config through InitAdsConfigLoader on the IO dispatcher and
 * starting a remote config fetch with completion and failure listeners. It also restarts the
 * ad-load timer and requests the first ad. Finally, it leaves a pending first-ads action for a
 * later caller to invoke.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ScreenAds

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@DelicateCoroutinesApi
internal suspend fun OfficeConfigAds.initAdsConfig(
    activity: Activity,
    hashCache: Ref.BooleanRef,
    context: Context
) {
    withContext(Dispatchers.IO) {
        InitAdsConfigLoader(this@initAdsConfig, activity, hashCache).load()
    }

    // When the loader leaves hashCache true, the pending action runs now instead of waiting for a
    // fetch.
    if (hashCache.element) {
        firstLoadAds?.invoke()
        firstLoadAds = null
    }

    mRemoteConfig?.fetchAndActivate()
        ?.addOnCompleteListener(
            activity,
            fetchCompleteListener(activity, hashCache, context)
        )
        ?.addOnFailureListener(failureListener(activity))

    cancelAllTimer()
    mTimerLoadAds?.start()


    var mess = ""
    mess += "[:0]ConfigAds_ getData firstLoadAds"
    try {
        val param = Bundle()
        param.putString("error_debug", mess)
        FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            .logEvent("debugException_debug", param)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // With mFullAdDto null, the type is open even if firstAdsType is full, so loadOpenAds is used.
    val type =
        if (mFullAdDto == null)
            "open"
        else
            firstAdsType

    if (type == "full") {
        mInterstitialAds?.loadFullFirstAds(
            activity,
            ScreenAds.START,
            mFullAdDto,
            initActionFirstAdsLoaded(),
            initActionFirstAdsFailed(),
            "start_app"
        )
    } else loadOpenAds("open_ads")


    // The action is set after the ad request and replaces any action cleared above.
    firstLoadAds = { initActionFirstAdsPending(type, activity) }
}
