/*
 * Application that keeps app-wide state for the screens. It holds a static handle to itself, set
 * first thing in onCreate. It also holds navigation and purchase sources, the previous open source
 * being kept by setOpenFrom. Lifecycle callbacks count started activities to derive
 * isAppBackground, and drop curAct when that activity is destroyed.
 */
package com.fendatec.wordoffice.business

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.fendatec.wordoffice.business.cloud.CloudInstance
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.CloudDriveType

/**
 * The app's Application: holds the current activity, where the app was opened from and where a
 * purchase was started, and whether the app is in the background.
 */
class OfficeApp : Hilt_OfficeApp() {
    var curAct: Activity? = null
    var openAppFrom: String? = null
    private var oldOpenAppFrom: String? = null
    var purchaseFrom: String = ""
    var purchaseScreen: String = ""
    /**
     * True until the first activity starts.
     */
    var isAppBackground = true
    /**
     * Counts activities between onStart and onStop. Going from screen A to B starts B before A
     * stops, so the count goes 1, 2, 1 and the app never reads as background in between.
     */
    private var startedActivities = 0

    companion object {
        /**
         * Set at the start of onCreate; being lateinit, reading instance, getInstance or context
         * before then throws.
         */
        private lateinit var app: OfficeApp

        val instance: OfficeApp
            @JvmName("currentInstance") get() = app

        @JvmStatic
        fun getInstance(): OfficeApp = app

        @JvmStatic
        fun context(): Context = app.applicationContext

        @JvmStatic
        fun getCloudManager(type: CloudDriveType): CloudManager = CloudInstance.getCloudManager(type)
    }

    override fun onCreate() {
        // Set before super.onCreate, so code run during injection and the base application's
        // start-up can already reach the instance.
        app = this
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                isAppBackground = false
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                isAppBackground = startedActivities <= 0
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the destroyed activity is the one held, so a newer current
                // activity is not lost.
                if (curAct === activity) curAct = null
            }
        })
    }

    fun setOpenFrom(from: String) {
        // Keeps the previous source, so getOldOpenAppFrom can tell where the app was opened from
        // before the latest call.
        oldOpenAppFrom = openAppFrom
        openAppFrom = from
    }

    fun getOldOpenAppFrom(): String? = oldOpenAppFrom
}
