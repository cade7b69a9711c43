/*
 * Runs the launch screen. onCreate records where the launch came from, seeds the thresholds for
 * the set-as-default prompts, schedules a periodic notification worker and starts loading the
 * splash ad. bindView then waits for either a remote-config fetch or a 5-second delay before
 * calling settingStartApp, which may first require storage access. startAppAfterRequestPms or
 * startAppDefault then count the session, arm a timeout and show the splash ad. The ad callbacks
 * and the timeout all lead to checkOpenFile behind the shared hasStartOpenFile flag, and goToMain
 * picks the language, premium or main screen.
 */
package com.fendatec.wordoffice.business.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.ik_sdk.e.s2
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.BottomRequestStoragePmsSplash
import com.fendatec.wordoffice.business.language.SplashLanguageActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.premium.PremiumDynamicShortcutActivity
import com.fendatec.wordoffice.databinding.ActivitySplashBinding
import com.fendatec.wordoffice.extension.isLoadOpenAds
import com.fendatec.wordoffice.extension.isSkipDocBackAds
import com.fendatec.wordoffice.model.StartAppConfig
import com.fendatec.wordoffice.service.workmanager.FunctionNotifyWorker
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.fendatec.wordoffice.utility.excutor.MainThreadExecutor
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.officedocument.word.docx.document.viewer.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@SuppressLint("CustomSplashScreen")
open class SplashActivity : BaseActivity<ActivitySplashBinding>(R.layout.activity_splash) {
    /**
     * Job returned by showSplashScreenAd; onDestroy cancels it so the ad wait does not outlive the
     * activity.
     */
    private var timeWaitAds: Job? = null
    /**
     * Wall-clock launch time in milliseconds, set near the start of onCreate.
     */
    internal var timeOnLoad: Long = 0

    /**
     * One-shot guard. The two ad callbacks and the timeout each test and set it before calling
     * checkOpenFile, so whichever fires first proceeds and the later ones do nothing.
     */
    internal var hasStartOpenFile = false

    /**
     * True when the activity is started with the "key_relaunch" extra; start tracking is skipped then
     * */
    private var isRelaunch = false

    /**
     * Holds the executor armed by startTimeoutCounter so onDestroy can remove the pending timeout
     * runnable.
     */
    internal var timeOutCounter: MainThreadExecutor? = null
    /**
     * Kept so showStoragePermissionDialog can skip building a second dialog while this one is
     * still showing.
     */
    private var bottomRequestStoragePms: BottomRequestStoragePmsSplash? = null
    /**
     * Shared by the 5-second fallback coroutine and the remote-config callback in bindView, so
     * settingStartApp runs once even when both fire.
     */
    private var isSettingStartAppCalled = false
    /**
     * Makes startAppAfterRequestPms one-shot. It can be reached from settingStartApp, from a
     * permission result and from pmsAutoRunnable, and a second run would count the session and
     * start screens again.
     */
    private var triggered = false

    /**
     * A no-op until the storage dialog's action replaces it. Both launchers pass it whether
     * storage access is granted after the user returns.
     */
    private var requestPmsStorageCallback: (Boolean) -> Unit = {}

    /**
     * The settings screen reports no grant result, so the result code is ignored and all-files
     * access is checked again on return.
     */
    val requestPmsStorageAndroidRLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestPmsStorageCallback(isStoragePermissionGranted())
        }

    /**
     * Used below Android 11, where read and write storage are asked for as runtime permissions.
     */
    val requestPmsStorageLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // Granted only when every requested permission was granted
            requestPmsStorageCallback(result.isNotEmpty() && result.values.all { it })
        }

    val pmsAutoHandler = Handler(Looper.getMainLooper())

    /**
     * Continues the start flow only if access is already granted. Running it more than once is
     * harmless because startAppAfterRequestPms checks triggered.
     */
    val pmsAutoRunnable = Runnable {
        if (isStoragePermissionGranted()) {
            startAppAfterRequestPms()
        }
    }

    companion object {
        @JvmStatic
        fun checkInAppSession() {
            val context: Context = OfficeApp.context()
            context.getSharedPreferences("WordOfficePreferences", Context.MODE_PRIVATE)?.also { pref ->
                val inAppSession = pref.getInt("keyInAppSession", 0) + 1
                pref.edit().putInt("keyInAppSession", inAppSession).apply()
            }
        }

        @JvmStatic
        fun subToTopic(countryCode: String) {
            val topic = "country_code_$countryCode"
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener { }
        }
    }

    /**
     * Launch source that onCreate maps to a tracking label. Anything other than "external",
     * "notify" or "shortcut" is tracked as "icon".
     */
    open fun from(): String = "icon"

    override fun getTrackingActivity() = "SplashScreen"

    @SuppressLint("HardwareIds")
    final override fun bindView() {
        if (!isRelaunch) {
            trackingScreenActive(getTrackingActivity(), "start")
            val pref =
                (prefRepository.settingPref?.getInt("keyInAppSession", 0) ?: 0)
            // The counter is only bumped later in startAppAfterRequestPms or startAppDefault, so
            // it reads 0 here on the very first launch.
            if (pref <= 1) {
                runCatching {
                    val telephonyManager =
                        this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val country = telephonyManager.networkCountryIso
                    subToTopic("all")
                    subToTopic(country)
                }
            }
        }
        // Fallback for a fetch that never calls back. lifecycleScope cancels the delay if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(5_000)
            if (!isSettingStartAppCalled) {
                isSettingStartAppCalled = true
                settingStartApp()
            }
        }
        IKSdkController.fetchNewRemoteConfigData {
            if (!isSettingStartAppCalled) {
                isSettingStartAppCalled = true
                settingStartApp()
            }
        }
    }

    /**
     * Routes to the first screen after the splash. The language picker comes first if it is
     * enabled and not yet done, then the premium screen for non-buyers when configured, otherwise
     * MainActivity.
     */
    fun goToMain() {
        trackingScreenActive(getTrackingActivity(), "go_to_main")
        // Only an explicit false in the remote config skips the first language screen
        val isFirstLang = s2.j[StartAppConfig.FIRST_LANGUAGE.value] != false
        val isShowSplashLang = prefRepository.settingPref?.getBoolean(prefRepository.keySplashLanguageSelected, false) ?: false
        // Example: config flag missing and no language chosen yet gives true && true, so the
        // language screen opens and the method returns.
        if (isFirstLang && !isShowSplashLang) {
            val intent = Intent(this, SplashLanguageActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
            return
        }
        // Premium needs the key to hold exactly true. A missing key or a buyer falls through to
        // openMainActivity, which finishes through finishDelay instead of finish.
        if (s2.j["first_premium"] == true && !AdsConstant.isUserPurchaseApp()) {
            startPremiumSplashActivity()
            finish()
        } else {
            openMainActivity()
        }
    }

    /**
     * Called at most once through the hasStartOpenFile guard when the splash ad ends, fails or
     * times out. The default only routes to the main flow.
     */
    open fun checkOpenFile() {
        goToMain()
    }

    final override fun onResume() {
        super.onResume()
    }

    final override fun onStop() {
        super.onStop()
    }

    final override fun observeData() {}

    /**
     * The relaunch flag and launch-source tracking are read from the intent before super.onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        val languageBundle = Bundle()
        var country = "Unknown"
        // "Unknown" stays only if the locale call throws. A locale without a country yields an
        // empty string instead.
        try {
            country = Locale.getDefault().country
        } catch (e: Exception) {
        }
        languageBundle.putString("language_name", country)
        logEvent("language", languageBundle)
        if (!AdsConstant.isUserPurchaseApp()) {
            createDynamicShortcut()
        }
        timeOnLoad = System.currentTimeMillis()
        isRelaunch = intent.getBooleanExtra("key_relaunch", false)
        if (!isRelaunch) {
            when (from()) {
                "external" -> {
                    // A data path containing "@" is tracked as an email attachment, e.g. a path
                    // such as "/x@y/file.docx".
                    val isFromMail = (intent?.data?.path ?: "").contains("@")
                    if (isFromMail) {
                        trackingScreenStart("email")
                    } else if (intent?.getStringExtra("key_from") == "in_app_set_app_default") {
                        trackingScreenStart("set_app_default")
                        // Besides tracking, this launch sets the shared isSkipDocBackAds flag.
                        isSkipDocBackAds.set(true)
                    } else {
                        trackingScreenStart("external")
                    }
                }
                "notify" -> {
                    trackingScreenStart("notify")
                }
                "shortcut" -> {
                    trackingScreenStart("shortcut")
                }
                else -> trackingScreenStart("icon")
            }

            val pref = prefRepository.settingPref
            if (pref != null) {
                // When the app is already the default, open counts from 3 through 13 raise the
                // prompt minimum to 14. Example: keyOpenHWP = 5 writes 14, while 2 or 14 leave it
                // unchanged.
                if (pref.getBoolean("keySetAppDefault", false)) {
                    val openHwp = pref.getInt("keyOpenHWP", 0)
                    if (openHwp in 3 until 14) prefRepository.settingPref?.edit()?.putInt("minToShowSetHWPDefault", 14)?.apply()

                    val openPDF = pref.getInt("keyOpenPDF", 0)
                    if (openPDF in 3 until 14) prefRepository.settingPref?.edit()?.putInt("minToShowSetPDFDefault", 14)?.apply()

                } else {
                    // When the app is not the default, the minimum is reset to 3 only for a file
                    // type that has never been opened.
                    if (pref.getInt("keyOpenHWP", 0) == 0) prefRepository.settingPref?.edit()?.putInt("minToShowSetHWPDefault", 3)?.apply()
                    if (pref.getInt("keyOpenPDF", 0) == 0) prefRepository.settingPref?.edit()?.putInt("minToShowSetPDFDefault", 3)?.apply()
                }
            }
        }
        super.onCreate(savedInstanceState)
        // Creates the singleton lazily, so the following null check passes once creation succeeds.
        if (TrackingPassive.instance == null) TrackingPassive.instance = TrackingPassive()
        if (TrackingPassive.instance != null) {
            try {
                val data = Data.Builder().build()
                // The worker runs every 6 hours, first after 2 hours. KEEP keeps an existing
                // schedule under the class name, so repeated launches do not restart its timing.
                val request = PeriodicWorkRequest.Builder(FunctionNotifyWorker::class.java, 6L, TimeUnit.HOURS)
                    .setInputData(data)
                    .setInitialDelay(2L, TimeUnit.HOURS)
                    .build()
                WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                    FunctionNotifyWorker::class.java.name,
                    ExistingPeriodicWorkPolicy.KEEP,
                    request
                )
                trackingNotifyEvent("pre_show", "notify_function", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only starts loading the ad. It is shown later through settingTimeWaitAds.
        IKSdkController.loadSplashScreenAd(this)
        IKBillingController.reCheckIAP(false)
    }

    /**
     * Back presses do nothing, since super is not called, so the user cannot leave during the
     * splash.
     */
    final override fun onBackPressed() {
    }

    /**
     * Cancelling the ad job and the pending timeout stops checkOpenFile from firing after the
     * activity is gone.
     */
    final override fun onDestroy() {
        super.onDestroy()
        timeWaitAds?.cancel()
        timeOutCounter?.removeCallbacks()
        IKSdkOptions.c = true
    }

    /**
     * Timeout in milliseconds before checkOpenFile is forced. Returning null makes
     * startTimeoutCounter proceed at once.
     */
    open fun splashLoadTimeOut(): Long? {
        return 10_000L
    }

    fun openMainActivity() {
        // The flag is the inverse of flow_splash_hzl_config. A missing value or one of another
        // type counts as false, so the permission prompt is requested.
        val shouldShowPermission = !((IKSdkController.getRemoteConfigData()["flow_splash_hzl_config"] as? IKRemoteConfigValue)?.getBoolean() ?: false)
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        intent.putExtra("should_show_permission", shouldShowPermission)
        // REORDER_TO_FRONT brings an existing MainActivity in the task to the front instead of
        // stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        finishDelay()
    }

    /**
     * The session is counted first, so on a first launch the counter reads 1 below. That session
     * opens the premium or language screen, and the timeout armed above stays in place until
     * onDestroy removes it.
     */
    open fun startAppAfterRequestPms() {
        if (triggered) return
        triggered = true
        checkInAppSession()
        startTimeoutCounter()
        val pref =
            (prefRepository.settingPref?.getInt("keyInAppSession", 0) ?: 0)
        if (pref <= 1) {
            val showSplashPremium = (IKSdkController.getRemoteConfigData()["flow_splash_hzl_premium_config"] as? IKRemoteConfigValue)?.getBoolean() ?: false
            if (showSplashPremium) {
                startPremiumSplashActivity()
                finish()
            } else {
                val intent = Intent(this, SplashLanguageActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        } else {
            // Later sessions show the splash ad, whose listener leads to checkOpenFile.
            settingTimeWaitAds(createOpenAdsListener())
        }
    }

    /**
     * Path when no storage step is required. Unlike startAppAfterRequestPms it has no
     * first-session branch and no triggered guard.
     */
    open fun startAppDefault() {
        checkInAppSession()
        startTimeoutCounter()
        settingTimeWaitAds(createOpenAdsListener())
    }

    // Continues to the next screen once the splash ad is closed or could not be shown
    private fun createOpenAdsListener(): IKShowAdListener = object : IKShowAdListener {
        // Dismissal and show failure both go through the hasStartOpenFile guard, so a late
        // callback after the timeout does nothing.
        override fun onAdsDismiss() {
            if (!hasStartOpenFile) {
                hasStartOpenFile = true
                checkOpenFile()
            }
        }

        override fun onAdsShowFail(error: IKAdError) {
            if (!hasStartOpenFile) {
                hasStartOpenFile = true
                checkOpenFile()
            }
        }
    }

    private fun settingTimeWaitAds(callback: IKShowAdListener) {
        // Marks the shared isLoadOpenAds flag true, and only flips it if it was false.
        isLoadOpenAds.compareAndSet(false, true)
        lifecycleScope.launch {
            timeWaitAds = IKSdkController.showSplashScreenAd(this@SplashActivity, callback)
        }
    }

    fun settingStartApp() {
        // Decides whether storage access is required before continuing. Both branches move to the
        // UI thread because the remote-config callback may arrive on another thread.
        val isRequestPms = FirebaseConfig.FlowSplashHzl.getValueBoolean()
        if (isRequestPms) {
            runOnUiThread {
                // Android 11+ needs all-files access. Older versions need both runtime permissions
                // granted, otherwise the dialog is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        startAppAfterRequestPms()
                    } else {
                        showStoragePermissionDialog()
                    }
                } else {
                    val writePms =
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    val readPms =
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    if ((writePms == PackageManager.PERMISSION_GRANTED) && (readPms == PackageManager.PERMISSION_GRANTED)) {
                        startAppAfterRequestPms()
                    } else {
                        showStoragePermissionDialog()
                    }
                }
            }
        } else {
            runOnUiThread { startAppDefault() }
        }
    }

    private fun isStoragePermissionGranted(): Boolean {
        // The same split as settingStartApp, reused by the launcher callbacks and pmsAutoRunnable.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun showStoragePermissionDialog() {
        if (bottomRequestStoragePms?.isShowing != true) {
            // The dialog's action installs the result callback, so a later grant from either
            // launcher continues through startAppAfterRequestPms.
            bottomRequestStoragePms = BottomRequestStoragePmsSplash(this) {
                requestPmsStorageCallback = { isRequested ->
                    if (isRequested) startAppAfterRequestPms()
                }
            }
            bottomRequestStoragePms?.show()
        }
    }

    /** Opens the system's storage grant: all-files access on Android 11+, the runtime permissions below. */
    fun startActivitySetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The "package:" URI opens this app's entry in the all-files access settings.
            requestPmsStorageAndroidRLauncher.launch(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName"))
            )
        } else {
            requestPmsStorageLauncher.launch(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }

    fun startTimeoutCounter() {
        // Example: the default 10_000 ms posts a runnable that forces checkOpenFile if no ad
        // callback came within 10 seconds.
        splashLoadTimeOut()?.also {
            timeOutCounter = MainThreadExecutor().apply {
                val timeoutRunnable = Runnable {
                    if (!hasStartOpenFile) {
                        hasStartOpenFile = true
                        checkOpenFile()
                    }
                }
                runnable = timeoutRunnable
                handler.postDelayed(timeoutRunnable, it)
            }
        } ?: runBlocking {
            if (!hasStartOpenFile) {
                hasStartOpenFile = true
                checkOpenFile()
            }
        }
    }

    // create dynamic shortcut
    private fun createDynamicShortcut() {
        // Create the action for the shortcut
        val intent1 = Intent(this, PremiumDynamicShortcutActivity::class.java).apply {
            action = Intent.ACTION_VIEW
        }
        val icon1 =
            IconCompat.createWithResource(resources, packageName, R.drawable.ic_shortcut_sale)
        val shortLabel1 = getString(R.string.special_discount)
        val longLabel1 = getString(R.string.special_discount)

        // Create shortcut
        val shortcut1 = ShortcutInfoCompat.Builder(this, "id_shortcut_gift")
            .setShortLabel(shortLabel1)
            .setLongLabel(longLabel1)
            .setIcon(icon1)
            .setIntents(arrayOf(intent1))
            .build()

        // The fixed id "id_shortcut_gift" means each push updates one shortcut instead of adding
        // more. onCreate calls this only for users without a purchase.
        ShortcutManagerCompat.pushDynamicShortcut(this, shortcut1)
    }
}
