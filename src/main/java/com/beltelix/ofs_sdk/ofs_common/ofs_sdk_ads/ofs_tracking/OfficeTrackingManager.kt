/*
 * Sends ad, screen, notification and debug events to Firebase Analytics. Each method builds a
 * Bundle of parameters, most often including whether a connection is available, and logs one named
 * event. Each method also wraps its work in a try/catch that prints the stack trace, so an
 * Exception thrown during tracking is not passed on to the caller. Methods that take a Context log
 * nothing when it is null, while the three debug methods get their Context from
 * OfficeMyAdsApp.context(). Ad events go through logEventAds, which also forwards full-screen and
 * rewarded actions to logEventAdsSystem.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeMyAdsApp
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeUtilsAds

object OfficeTrackingManager {

    /**
     * Logs ad_status_no_system for every ad action. For FULL and REWARDED it then also logs
     * ad_status, so those actions produce two events per call, while a NATIVE call from
     * OfficeNativeMAX produces only one.
     */
    fun logEventAds(context: Context?, actionName: OfficeActionAdsName, statusResult: OfficeStatusAdsResult, type: String, screen: String) {
        try {
            val firebaseAnalytics = if(context == null) null else FirebaseAnalytics.getInstance(context)
            val statusInt: String = if (OfficeUtilsAds.isConnectionAvailable(context)) {
                "_yes"
            } else {
                "_no"
            }
            val bundle = Bundle()
            // This flag is stored as a boolean derived from the _yes/_no string, whereas
            // logEventAdsSystem stores the string itself, so the two events carry status_internet
            // in different types.
            bundle.putBoolean("status_internet", statusInt == "_yes")
            bundle.putString("action_name", actionName.value)
            bundle.putString("status_Ad_position", screen)
            bundle.putString("status_result", statusResult.value)
            // The type parameter appears only in this event; ad_status from logEventAdsSystem
            // carries no type.
            bundle.putString("type", type)
            firebaseAnalytics?.logEvent("ad_status_no_system", bundle)
            if (actionName == OfficeActionAdsName.FULL || actionName == OfficeActionAdsName.REWARDED) {
                logEventAdsSystem(context, actionName, statusResult, screen)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs ad_status with the connection string, action, position and result. It is public, so it
     * can be called directly as well as through logEventAds.
     */
    fun logEventAdsSystem(context: Context?, actionName: OfficeActionAdsName, statusResult: OfficeStatusAdsResult, screen: String) {
        try {
            val firebaseAnalytics = if(context == null) null else FirebaseAnalytics.getInstance(context)
            val statusInt: String = if (OfficeUtilsAds.isConnectionAvailable(context)) {
                "_yes"
            } else {
                "_no"
            }
            val bundle = Bundle()
            bundle.putString("status_internet", statusInt)
            bundle.putString("action_name", actionName.value)
            bundle.putString("status_Ad_position", screen)
            bundle.putString("status_result", statusResult.value)
            firebaseAnalytics?.logEvent("ad_status", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logSplashActivity(context: Context?, from: String, statusFlurry: Boolean) {
        try {
            Log.d("common_sdk_ads_manager", "logSplashActivity: $from")
            val firebaseAnalytics = if(context == null) null else FirebaseAnalytics.getInstance(context)
            val statusInt = OfficeUtilsAds.isConnectionAvailable(context)
            val bundle = Bundle()
            // The caller's from label, the statusFlurry flag under status_load_firebase and the
            // connection flag make up the splash_screen event.
            bundle.putString("from", from)
            bundle.putBoolean("status_load_firebase", statusFlurry)
            bundle.putBoolean("status_internet", statusInt)
            firebaseAnalytics?.logEvent("splash_screen", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // notify default firebase
    fun logNotifyDefault(context: Context?, function_name: String) {
        try {
            Log.d("common_sdk_ads_manager", "logNotifyDefault: $function_name")
            val firebaseAnalytics = if(context == null) null else FirebaseAnalytics.getInstance(context)
            val statusInt = OfficeUtilsAds.isConnectionAvailable(context)
            val bundle = Bundle()
            bundle.putBoolean("status_internet", statusInt)
            bundle.putString("function_name", function_name)
            // time_millis records the wall-clock time of the call, in milliseconds, as read by
            // System.currentTimeMillis.
            bundle.putLong("time_millis", System.currentTimeMillis())
            firebaseAnalytics?.logEvent("notify_default", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // notify special firebase
    fun logNotifySpecial(context: Context?, function_name: String, detail: String, status: String?) {
        try {
            Log.d("common_sdk_ads_manager", "logNotifySpecial: $function_name")
            val firebaseAnalytics = if(context == null) null else FirebaseAnalytics.getInstance(context)
            val statusInt = OfficeUtilsAds.isConnectionAvailable(context)
            val bundle = Bundle()
            bundle.putBoolean("status_internet", statusInt)
            // function_name and detail are joined with @, so "save" and "pdf" become "save@pdf"; a
            // null status is stored as a null value under status.
            bundle.putString("function_name", "$function_name@$detail")
            bundle.putString("status", status)
            bundle.putLong("time_millis", System.currentTimeMillis())
            firebaseAnalytics?.logEvent("notify_special", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // log exception
    fun logExceptionFunction(message: String?) {
        try {
            // Uses the application context from OfficeMyAdsApp rather than a caller-supplied one,
            // so it can be called from code that holds no Context.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_message", message)
            firebaseAnalytics.logEvent("debugException_exception", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // log debug
    fun logDebugFunction(message: String?) {
        try {
            // Has the same shape as logExceptionFunction, but uses the error_debug key and its own
            // event name.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("error_debug", message)
            firebaseAnalytics.logEvent("debugException_debug", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // log crash
    fun logCrashFunction(message: String?) {
        try {
            // Has the same shape as logExceptionFunction, but uses the crash_message key and its
            // own event name.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
            val bundle = Bundle()
            bundle.putString("crash_message", message)
            firebaseAnalytics.logEvent("debugException_crash", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // log screen
    fun logEventScreen(context: Context?, function_name: String, screen: String, from: String) {
        try {
            Log.d("common_sdk_ads_manager", "logEventScreen: $function_name")
            val firebaseAnalytics = if(context == null) null else FirebaseAnalytics.getInstance(context)
            val statusInt = OfficeUtilsAds.isConnectionAvailable(context)
            val bundle = Bundle()
            bundle.putBoolean("status_internet", statusInt)
            bundle.putString("function_name", function_name)
            bundle.putString("from", from)
            // The screen argument becomes the Firebase event name itself rather than a parameter,
            // so each screen produces a separately named event.
            firebaseAnalytics?.logEvent(screen, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logScreenAction(
        context: Context?,
        function_name: String,
        screen: String,
        detail: String,
        status: String?
    ) {
        try {
            Log.d("common_sdk_ads_manager", "logScreenAction: $function_name")
            val firebaseAnalytics = if(context == null) null else FirebaseAnalytics.getInstance(context)
            val statusInt = OfficeUtilsAds.isConnectionAvailable(context)
            val bundle = Bundle()
            bundle.putBoolean("status_internet", statusInt)
            bundle.putString("function_name", "$function_name@$detail")
            bundle.putString("status", status)
            bundle.putLong("time_millis", System.currentTimeMillis())
            // As in logEventScreen, the event is named after screen, and the parameters match
            // logNotifySpecial, including the function_name@detail join.
            firebaseAnalytics?.logEvent(screen, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs open_screen with only the screen name; logActionScreen logs the same event name with
     * the connection flag and a timestamp added.
     */
    fun logScreen(context: Context?, screen: String) {
        try {
            Log.d("common_sdk_ads_manager", "logScreen: $screen")
            val firebaseAnalytics = if(context == null) null else FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("screen", screen)
            firebaseAnalytics?.logEvent("open_screen", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // log action screen
    fun logActionScreen(context: Context?, screen: String) {
        try {
            Log.d("common_sdk_ads_manager", "logScreen: $screen")
            val firebaseAnalytics = if(context == null) null else FirebaseAnalytics.getInstance(context)
            val statusInt = OfficeUtilsAds.isConnectionAvailable(context)
            val bundle = Bundle()
            bundle.putBoolean("status_internet", statusInt)
            bundle.putLong("time_millis", System.currentTimeMillis())
            bundle.putString("screen", screen)
            firebaseAnalytics?.logEvent("open_screen", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logIgnoreUserBilling(context: Context?, value: String) {
        try {
            Log.d("common_sdk_ads_manager", "logIgnoreUserBilling: $value")
            val firebaseAnalytics = if (context == null) null else FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("user_detail", value)
            // Logs user_billing with value under user_detail and with no connection flag.
            firebaseAnalytics?.logEvent("user_billing", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
