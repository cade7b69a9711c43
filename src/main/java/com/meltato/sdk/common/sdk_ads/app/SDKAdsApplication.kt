/*
 * Serves as the base Application that, at process start, sets up the ad, attribution, analytics
 * and billing SDKs and keeps track of the current activity for later UI such as the update dialog.
 * onCreate runs initAdsApplicationSdk and then initSdkLib. That order is needed because the second
 * step reads the PrefsStore instance and the device model that the first step sets. A single
 * registered activity-lifecycle dispatcher records the latest created or started activity and
 * forwards each event to callbacks added at runtime. On the first created activity it also starts
 * the ad config load, once per process. Subclasses supply onAppForeground, which runs when the
 * process lifecycle reaches onStart.
 */
package com.meltato.sdk.common.sdk_ads.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import common.ads.support.LifecycleEventAdapter
import common.ads.support.PrefsStore
import common.ads.support.UpdateDialogFragment

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.applovin.sdk.AppLovinSdk
import com.meltato.sdk.common.SDKDataHolder
import com.meltato.sdk.common.sdk_ads.BaseSdkController
import com.meltato.sdk.common.sdk_ads.billing.BillingHelper
import com.meltato.sdk.common.sdk_ads.listener.SDKLifecycleObserver
import com.meltato.sdk.common.sdk_ads.model.dto.TrackingEventName
import com.meltato.sdk.common.sdk_ads.utils.AdsConstant
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize

import java.lang.ref.WeakReference
import java.util.UUID

abstract class SDKAdsApplication : MultiDexApplication() {
    /**
     * onCreate passes this value to initAdsApplicationSdk, so a subclass has to set it before
     * onCreate runs, for example in its constructor or a property initializer.
     */
    var enableReward = false
    /**
     * It is held weakly so the application does not keep a finished activity alive. Any activity's
     * stop or destroy sets it to null, so going from A to B leaves null once A's onStop arrives
     * after B started.
     */
    var mCurrentActivity: WeakReference<Activity>? = null
    /**
     * This guard keeps BaseSdkController.initAdsConfig to one call per process, made with the
     * first created activity.
     */
    private var mHasInitSDK = false

    /**
     * Filled from Build during onCreate; it reads "unknown" before that.
     */
    var mDeviceModel = "unknown"
        private set
    /**
     * Replaced with a fresh random UUID at the end of initSdkLib, so each process start gets a
     * different value.
     */
    var mUserUid = "unknown"
        private set

    private var mAdsConfigData = hashMapOf<String, String?>()

    private var mPurchasedData: List<String> = emptyList()

    private var mSubscribeData: List<String> = emptyList()

    /**
     * Only onStart does any work; the process lifecycle reports it when the app's first activity
     * becomes visible, and it is forwarded to onAppForeground.
     */
    private val mSDKLifecycleCallbackAdapter = object :
        LifecycleEventAdapter() {
        override fun onCreate(owner: LifecycleOwner) {}

        override fun onStart(owner: LifecycleOwner) {
            this@SDKAdsApplication.onAppForeground(owner)
        }

        override fun onResume(owner: LifecycleOwner) {}

        override fun onPause(owner: LifecycleOwner) {}

        override fun onStop(owner: LifecycleOwner) {}

        override fun onDestroy(owner: LifecycleOwner) {}
    }

    /**
     * The dispatcher forwards events to these in insertion order. Each loop sits inside
     * runCatching, so an exception in one callback skips the rest for that event instead of
     * crashing.
     */
    private val mListActLifecycleCallbacks: MutableList<ActivityLifecycleCallbacks> =
        ArrayList()

    abstract fun onAppForeground(owner: LifecycleOwner)

    /**
     * Uppercases the first letter at the start and the first letter after each whitespace, leaving
     * everything else unchanged. For example, "samsung sm-g" becomes "Samsung Sm-g". Null-free
     * empty input is returned as is.
     */
    private fun capitalize(s: String): String {
        if (TextUtils.isEmpty(s)) {
            return s
        }
        val arr = s.toCharArray()
        var capitalizeNext = true

        val phrase = StringBuilder()
        try {
            for (c in arr) {
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase.append(Character.toUpperCase(c))
                    capitalizeNext = false
                    continue
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase.append(c)
            }
        } catch (e: Exception) {

        }
        return phrase.toString()
    }

    /**
     * When the model already starts with the manufacturer, only the model is used, which avoids a
     * duplicated brand. Otherwise manufacturer "samsung" with model "SM-G991B" gives "Samsung
     * SM-G991B". The prefix check is case-sensitive.
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Returns null when the ActivityManager is unavailable or the current pid is not in the
     * running list.
     */
    private fun getProcessName(context: Context): String? {
        val manager = context.getSystemService(ACTIVITY_SERVICE) as? ActivityManager
        val processes = manager?.runningAppProcesses
        val process = processes?.firstOrNull { it.pid == Process.myPid() }
        return process?.processName
    }

    @Keep
    private fun initAdsApplicationSdk(context: Context, enableReward: Boolean) {
        this.enableReward = enableReward
        mDeviceModel = getDeviceName()
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.addObserver(
            SDKLifecycleObserver(
                mSDKLifecycleCallbackAdapter
            )
        )
        // initSdkLib calls PrefsStore.getInstance(), so this instance and its SharedPreferences
        // must be assigned first.
        val prefsStore = PrefsStore()
        PrefsStore.instance = prefsStore
        prefsStore.sharedPreferences =
            context.getSharedPreferences("common_sdk_ads_app_sf", MODE_PRIVATE)

        val adjustConfig = AdjustConfig(context, AdsConstant.adjustToken(), AdsConstant.adjustEnvironment())
        Adjust.onCreate(adjustConfig)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                mCurrentActivity = WeakReference(activity)
                runCatching {
                    for (callback in mListActLifecycleCallbacks) {
                        callback.onActivityCreated(activity, savedInstanceState)
                    }
                }
                // Only the first onActivityCreated in the process gets past this point.
                if (mHasInitSDK) {
                    return
                }
                mHasInitSDK = true
                BaseSdkController.getInstance().initAdsConfig(activity, enableReward)
            }

            override fun onActivityStarted(activity: Activity) {
                mCurrentActivity = WeakReference(activity)
                runCatching {
                    for (callback in mListActLifecycleCallbacks) {
                        callback.onActivityStarted(activity)
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Adjust resume and pause follow each activity's resume and pause.
                Adjust.onResume()
                runCatching {
                    for (callback in mListActLifecycleCallbacks) {
                        callback.onActivityResumed(activity)
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                Adjust.onPause()
                runCatching {
                    for (callback in mListActLifecycleCallbacks) {
                        callback.onActivityPaused(activity)
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                mCurrentActivity = null
                runCatching {
                    for (callback in mListActLifecycleCallbacks) {
                        callback.onActivityStopped(activity)
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                runCatching {
                    for (callback in mListActLifecycleCallbacks) {
                        callback.onActivitySaveInstanceState(activity, outState)
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                mCurrentActivity = null
                runCatching {
                    for (callback in mListActLifecycleCallbacks) {
                        callback.onActivityDestroyed(activity)
                    }
                }
            }
        })
    }

    /**
     * The mediation provider is set before initializeSdk. Any exception is swallowed so an
     * AppLovin failure does not abort startup.
     */
    private fun initApplovin(mContext: Context) {
        try {
            val applovin: AppLovinSdk = AppLovinSdk.getInstance(mContext)
            applovin.mediationProvider = "max"
            AppLovinSdk.initializeSdk(mContext) { }
        } catch (e: Exception) {
        }
    }

    private fun initSdkLib(context: Context) {
        // Makes sure the data holder is initialised before the native library is loaded
        val dataHolder = SDKDataHolder

        // If loading the native library fails, startup continues.
        runCatching {
            System.loadLibrary("nativelib")
        }

        Firebase.initialize(context)

        FirebaseApp.initializeApp(context)

        // mDeviceModel is already filled here because initAdsApplicationSdk ran first.
        FirebaseAnalytics.getInstance(context).setUserProperty(
            "model_device",
            mDeviceModel
        )
        FirebaseAnalytics.getInstance(context).setUserProperty(
            TrackingEventName.SDK_VERSION.value,
            "2.1.2"
        )

        val sharePrefs = PrefsStore.getInstance()

        // On the very first launch, while the flag is still false, AppLovin starts 5000 ms later
        // on the main thread. Later launches start it immediately. The flag is written true right
        // after, whatever the outcome.
        val isInit = sharePrefs.getBoolean("key_first_init_app", false)
        if (isInit) {
            initApplovin(context)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                { initApplovin(context) }, 5000
            )
        }
        sharePrefs.putBoolean("key_first_init_app", true)

        runCatching {
            // setDataDirectorySuffix exists from API 28 (P). It is applied only in secondary
            // processes, giving each one its own WebView data directory, while the main process
            // keeps the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = getProcessName(context)
                if (processName != null && context.packageName != processName) { //check if not primary process
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }

        try {
            // Initialization errors from Mobile Ads are swallowed.
            MobileAds.initialize(context) {}
        } catch (trx: Exception) {

        }

        //Init Billing Client
        BillingHelper.getInstance().initBilling(context, null)

        // BaseSdkController receives the application context here; activity-based config comes
        // later from the first created activity.
        BaseSdkController.getInstance().initConfig(context)

        runCatching {
            mUserUid = UUID.randomUUID().toString()
        }
    }

    val context: Context
        get() = applicationContext

    /**
     * super.onCreate runs first, then the two init steps in their required order.
     */
    override fun onCreate() {
        super.onCreate()
        initAdsApplicationSdk(this, enableReward)
        initSdkLib(this)
    }

    fun addActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks) {
        mListActLifecycleCallbacks.add(callback)
    }

    fun removeActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks) {
        mListActLifecycleCallbacks.remove(callback)
    }

    fun clearActivityLifecycleCallbacks() {
        mListActLifecycleCallbacks.clear()
    }

    fun setAdsConfigData(data: HashMap<String, String?>) {
        mAdsConfigData = data
    }

    fun setPurchasedData(data: List<String>) {
        mPurchasedData = data
    }

    fun setSubscribeData(data: List<String>) {
        mSubscribeData = data
    }

    /**
     * Prefers the given activity if it is a live AppCompatActivity; otherwise it falls back to the
     * tracked current activity. If neither is a live AppCompatActivity, nothing is shown.
     */
    fun showUpdateApp(activity: Activity? = null, forceUpdate: Boolean, directLink: String?) {
        var castActivity = activity
        if ( activity is AppCompatActivity && !activity.isDestroyed && !activity.isFinishing){
            castActivity = activity
        }else{
            var currAppCompatActivity: Activity? = null
            mCurrentActivity?.let {
                try {
                    currAppCompatActivity  = it.get()
                    if ((currAppCompatActivity != null && currAppCompatActivity is AppCompatActivity) && !(currAppCompatActivity?.isDestroyed()!!) && !(currAppCompatActivity?.isFinishing()!!)) {
                        castActivity = currAppCompatActivity
                    }
                } catch (e: Exception) {
                    // SAFE SIDE
                }
            }
        }

        if (castActivity is AppCompatActivity && !castActivity.isDestroyed && !castActivity.isFinishing){
            // A null directLink is stored as an empty string under the BaseAds_directLink key.
            Bundle().apply {
                putBoolean("BaseAds_forceUpdate", forceUpdate)
                putString("BaseAds_directLink", directLink ?: "")
            }.let { bundle ->
                UpdateDialogFragment().apply {
                    arguments = bundle
                    // The dialog is shown with a null tag through that activity's
                    // supportFragmentManager.
                    castActivity.supportFragmentManager?.let { fragmentManager ->
                        this.show(fragmentManager, null)
                    }
                }
            }
        }
    }
}
