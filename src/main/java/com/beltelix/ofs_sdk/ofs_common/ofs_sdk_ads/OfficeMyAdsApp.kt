/*
 * Provides one shared, lazily created object that listens to activity lifecycle callbacks, keeps a
 * weak reference to the latest created or started activity, and forwards resume and pause to
 * Adjust. context() reads the lateinit mApplication, so it must be assigned before any caller asks
 * for a context. The object also holds device fields and a word-capitalizing helper.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.adjust.sdk.Adjust

import java.lang.ref.WeakReference

class OfficeMyAdsApp : Application.ActivityLifecycleCallbacks {
    lateinit var mApplication: Application
    /**
     * Held weakly so a finished activity can still be collected, and null when no activity is
     * tracked.
     */
    var mCurrentActivity: WeakReference<Activity>? = null
    @JvmField
    var mDeviceVersion: String? = "unknown"
    var mDeviceModel: String? = "unknown"

    companion object {
        private var instance: OfficeMyAdsApp? = null
        fun context(): Context {
            // Throws if mApplication has never been assigned, because the property is lateinit.
            return getInstance().mApplication.applicationContext
        }
        /**
         * Synchronized so that two threads making the first call cannot build two separate
         * instances.
         */
        @Synchronized
        fun getInstance(): OfficeMyAdsApp {
            val localInstance: OfficeMyAdsApp? = instance
            return if (localInstance == null) {
                OfficeMyAdsApp().also { instance = it }
            } else {
                localInstance
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityStarted(activity: Activity) {
        mCurrentActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Only the current activity stopping clears the reference.
        if (mCurrentActivity?.get() === activity) {
            mCurrentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mCurrentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Uses the same identity check as onActivityStopped, so destroying an older activity
        // leaves the newer reference in place.
        if (mCurrentActivity?.get() === activity) {
            mCurrentActivity = null
        }
    }

    /**
     * Upper-cases the first letter after the start or after any whitespace, and a non-letter does
     * not reset this. For example, "1st place" becomes "1St Place", because '1' is skipped and 's'
     * is still the first letter.
     */
    fun capitalize(phrase: String?): String? {
        if (TextUtils.isEmpty(phrase)) {
            // Null or "" comes back unchanged.
            return phrase
        }
        val chars = phrase!!.toCharArray()
        val sb = StringBuilder()
        return try {
            var capitalizeNext = true
            val length = chars.size
            var index = 0
            while (index < length) {
                val c = chars[index]
                if (capitalizeNext && Character.isLetter(c)) {
                    sb.append(Character.toUpperCase(c))
                    capitalizeNext = false
                    ++index
                } else {
                    if (Character.isWhitespace(c)) {
                        capitalizeNext = true
                    }
                    sb.append(c)
                    ++index
                }
            }
            sb.toString()
        } catch (ex: Exception) {
            sb.toString()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
