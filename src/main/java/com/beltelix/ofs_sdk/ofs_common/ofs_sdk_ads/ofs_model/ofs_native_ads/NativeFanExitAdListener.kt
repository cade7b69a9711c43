/*
 * Reports lifecycle events for a native ad used on the exit path without drawing any views or
 * calling a callback. Click, load and impression events each send a tagged debug event to Firebase
 * Analytics. They then queue initFBLogEventAdsTest on an executor with the fixed screen name
 * "exit". Media download only sends the Firebase debug event. A load failure also clears
 * mFanNativeAdExit in OfficeConfigAds.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import android.app.Activity
import android.os.Bundle

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread.CommonAdsExecutor

/**
 * The activity is used only as an argument to the queued ads-event logging.
 */
class NativeFanExitAdListener(private val activity: Activity) : NativeAdListener {
    override fun onAdClicked(ad: Ad) {
        // Debug message prefixed with a "[:0]" location tag
        val buffer = StringBuffer()
            .append("[").append("")
            .append(":").append(0).append("]")
        val s = buffer.append("Native ad Fan clicked!").toString()
        // The Firebase send sits in a try block, so a failure there only prints its stack trace
        // and the queued logging below still runs.
        try {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics
                .getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            // Every debug send in these listeners uses the key error_debug and the event name
            // debugException_debug, so only the message text tells the events apart.
            bundle.putString("error_debug", s)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Because of the ?. chain, the event goes unlogged if CommonAdsExecutor.getInstance() or
        // the executor it returns is null; otherwise logging runs on that executor rather than on
        // the callback thread.
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            OfficeConfigAds.getInstance().initFBLogEventAdsTest(
                ActionAdsName.NATIVE, StatusAdsResult.CLICKED, activity, "exit"
            )
        }
    }

    override fun onError(ad: Ad, adError: AdError) {
        // Clearing the shared slot drops the failed ad, so the next NativeFan load finds nothing
        // to destroy.
        OfficeConfigAds.getInstance().mFanNativeAdExit = null
        OfficeLoggerAds.e("Native ad Fan failed to load: " + adError.errorMessage)
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            // Failures are logged with StatusAdsResult.LOAD_FAIL under the same "exit" screen as
            // every other event here.
            OfficeConfigAds.getInstance().initFBLogEventAdsTest(
                ActionAdsName.NATIVE,
                StatusAdsResult.LOAD_FAIL,
                activity,
                "exit"
            )
        }
    }

    override fun onAdLoaded(ad: Ad) {
        val buffer = StringBuffer()
            .append("[").append("")
            .append(":").append(0).append("]")
        val s = buffer.append("Native ad  Fan is loaded and ready to be displayed!").toString()
        try {
            val firebaseAnalytics = FirebaseAnalytics
                .getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", s)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        OfficeConfigAds.getInstance()
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            OfficeConfigAds.getInstance().initFBLogEventAdsTest(
                ActionAdsName.NATIVE,
                StatusAdsResult.LOADED,
                activity,
                "exit"
            )
        }
    }

    override fun onLoggingImpression(ad: Ad) {
        val buffer = StringBuffer()
            .append("[").append("")
            .append(":").append(0).append("]")
        val s = buffer.append("Native ad Fan impression logged!").toString()
        try {
            val firebaseAnalytics = FirebaseAnalytics
                .getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", s)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        CommonAdsExecutor.getInstance()?.newSingleThreadExecutor()?.execute {
            OfficeConfigAds.getInstance().initFBLogEventAdsTest(
                ActionAdsName.NATIVE,
                StatusAdsResult.IMPRESSION,
                activity,
                "exit"
            )
        }
    }

    /**
     * Only the Firebase debug event is sent here; no ads-event logging is queued.
     */
    override fun onMediaDownloaded(ad: Ad) {
        val buffer = StringBuffer()
            .append("[").append("")
            .append(":").append(0).append("]")
        val s = buffer.append("Native ad Fan finished downloading all assets.").toString()
        try {
            val firebaseAnalytics = FirebaseAnalytics
                .getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", s)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
