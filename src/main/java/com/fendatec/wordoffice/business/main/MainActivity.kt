/*
 * Hosts the main fragment and runs the app's permission flows for storage, camera and
 * notifications, and it also schedules a periodic notification and logs when the internet comes
 * back. bindView adds MainFragment once and registers the activity-result launchers. Each public
 * request method stores the caller's callback in a field and then launches, and the launcher's
 * result invokes that stored callback. Storage access is followed across trips to system screens
 * through the flags checkStoragePmsOnResume, isUserAllowStoragePmsInDocAct and
 * preventCheckDialogPmsDismiss, which onResume reads to decide whether MainFragment hears of a
 * grant. onDestroy unregisters the network listener and the launchers, and the companion holds the
 * live instance from onCreate to onDestroy.
 */
package com.fendatec.wordoffice.business.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.fendatec.wordoffice.logging.Logger
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.PeriodicWorkRequest
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import com.fendatec.wordoffice.business.dialog.ExitAppDialog
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.dialog.BottomExplainCameraPms
import com.fendatec.wordoffice.business.dialog.BottomExplainImagePms
import com.fendatec.wordoffice.business.dialog.BottomGuidelineCameraPms
import com.fendatec.wordoffice.business.dialog.BottomGuidelineImagePms
import com.fendatec.wordoffice.business.dialog.BottomGuidelineStoragePms
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.splash.ExitActivity
import com.fendatec.wordoffice.databinding.ActivityMainBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isLoadOpenAds
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.service.workmanager.DailyNotifyWorker
import com.fendatec.wordoffice.viewmodel.CustomConfigViewModel
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import kotlinx.coroutines.launch
import com.fendatec.wordoffice.tracking.CustomTracking
import java.util.concurrent.TimeUnit

/**
 * Screens are placed inside frameContainer of this layout by fragment transactions, starting with
 * MainFragment in bindView.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(R.layout.activity_main) {

    // region Properties
    var requestPmsCameraLauncher: ActivityResultLauncher<String>? = null
    var requestPmsCameraSettingLauncher: ActivityResultLauncher<Intent>? = null
    var requestPmsPostNotificationLauncher: ActivityResultLauncher<String>? = null
    private var requestPmsStorageLauncher: ActivityResultLauncher<Array<String>>? = null
    private var requestPmsStorageAndroidRLauncher: ActivityResultLauncher<Intent>? = null

    private var bottomGuidelineStoragePms: BottomGuidelineStoragePms? = null
    private var bottomExplainCameraPms: BottomExplainCameraPms? = null
    private var bottomGuidelineCameraPms: BottomGuidelineCameraPms? = null
    /**
     * Set to true when a storage grant comes back or a settings screen is launched; onResume pairs
     * it with isStoragePmsGranted to decide whether to run the grant path.
     */
    var checkStoragePmsOnResume = false
    /**
     * Once true, onResume dismisses a showing storage guideline sheet, clears
     * checkStoragePmsOnResume and skips its direct re-check of storage access.
     */
    var isUserAllowStoragePmsInDocAct = false
    /**
     * Each request replaces these callbacks, so only the latest caller hears the result; the empty
     * defaults drop a result that arrives with no pending request.
     */
    private var requestPmsStorageCallback: (Boolean) -> Unit = {}
    private var requestPmsCameraCallback: (Boolean) -> Unit = {}
    private var requestPmsPostNotificationCallback: (Boolean) -> Unit = {}

    private val customConfigViewModel: CustomConfigViewModel by viewModels()
    internal var isStartFlowRate = false
    private var startListenInternet = false
    /**
     * Kept so that onDestroy can unregister the same callback object that was registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Evaluated once. The tag lookup matters after recreation, because the fragment restored by
     * the fragment manager has to be the one used, not a fresh unattached instance.
     */
    val mainFragment: MainFragment by lazy {
        supportFragmentManager.findFragmentByTag(MainFragment::class.java.name) as? MainFragment ?: MainFragment()
    }

    /** Before API 24: logs the return of the internet, as the network callback does later. */
    private val broadcastConnectivityChange = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            @Suppress("DEPRECATION")
            if ((getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true) {
                CustomTracking.trackingScreenStart(this@MainActivity, "turn_on_internet")
            }
        }
    }
    /**
     * Runs on the main looper, so the polling runnable and the delayed grant work in onResume both
     * run on the UI thread.
     */
    private val pmsAutoHandler = Handler(Looper.getMainLooper())

    /** While the all-files settings screen is open: brings this screen back once access is granted. */
    private val pmsAutoRunnable: Runnable = object : Runnable {
        override fun run() {
            // Checks every 500 ms. Once access is held it stops reposting, and REORDER_TO_FRONT
            // brings the existing instance forward instead of stacking a new one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                startActivity(Intent(this@MainActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            } else {
                pmsAutoHandler.postDelayed(this, 500)
            }
        }
    }
    /**
     * Set to false just before a system permission dialog, so the resume that follows the dialog
     * only resets it and skips the grant checks, leaving that result to the launcher callback.
     */
    var preventCheckDialogPmsDismiss = true
    // endregion

    // region System Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion's instance points here until onDestroy clears it.
        instance = this
        // Each back stack change gives the screen now on top its status bar.
        supportFragmentManager.addOnBackStackChangedListener { getLastVisibleFragment()?.onStackChange() }
    }

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, so all the
     * launchers are registered here during creation.
     */
    override fun bindView() {
        val fragment = mainFragment
        val tag = MainFragment::class.java.name
        // When a fragment with this tag already exists, as after recreation, nothing is added,
        // which keeps a second copy off the back stack; tag.plus("") is the same string as tag.
        supportFragmentManager.findFragmentByTag(tag.plus(""))?.let {
        } ?: run {
            // The main fragment is itself put on the back stack, and onBackPressed hands back
            // presses to it instead of popping.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right
                )
                .replace(R.id.frameContainer, fragment, tag.plus(""))
                .addToBackStack(tag.plus("")).commit()
        }

        // Preload the native ad shown on exit
        IKSdkController.preloadNativeAd("exit")

        requestPmsStorageLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            val allPerGranted = result.isNotEmpty() && result.values.all { it }
            // all() returns true for an empty map, so an empty result is checked first and counts as denied.
            if (allPerGranted) checkStoragePmsOnResume = true
            requestPmsStorageCallback.invoke(allPerGranted)
        }

        // Settings screens give no usable result, so access is read again from the system:
        // all-files access from Android 11 (R), and below that both read and write must be
        // granted.
        requestPmsStorageAndroidRLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val storagePms =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED) &&
                            (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED)
                }

            if (storagePms) checkStoragePmsOnResume = true
            requestPmsStorageCallback.invoke(storagePms)
        }

        requestPmsCameraLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { allow ->
                requestPmsCameraCallback.invoke(allow)
            }

        // After the app settings screen closes, the camera permission is read again, because the
        // user may have changed it there.
        requestPmsCameraSettingLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                requestPmsCameraCallback.invoke(
                    ContextCompat.checkSelfPermission(
                        this, Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                )
            }

        requestPmsPostNotificationLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                requestPmsPostNotificationCallback.invoke(result)
            }
    }

    override fun getTrackingActivity() = "MainActivity"

    /** Opens a document in the editor, as the template screen hands over the one it downloaded. */
    fun openFile(file: File) {
        DocumentEditorActivity.startEditor(this, file, "template")
    }

    override fun observeData() {
        // Each remote config emission asks for the notification config, which comes back through
        // dailyNotifyLiveData below.
        customConfigViewModel.getCustomRemoteConfig(this).observe(this) {
            customConfigViewModel.getDailyNotification()
        }
        customConfigViewModel.dailyNotifyLiveData.observe(this) {
            run {
                try {
                    // The repository is created only if Logger has none and is then cached there
                    // for later callers.
                    val prefRepository =
                        Logger.prefRepository ?: SharedPrefRepository().also {
                            Logger.prefRepository = it
                        }

                    // These defaults stay when the config is null, its list is empty or enable is
                    // false.
                    var title = getString(R.string.convert_document_to_pdf)
                    var content = getString(R.string.notify_convert_1)
                    it?.let { notifyDto ->
                        notifyDto.notifyContent?.run {
                            if (isNotEmpty() && notifyDto.enable) {
                                // One entry is picked at random and "%user" is replaced by the
                                // stored cloud user name, for example "Hello %user" becomes "Hello
                                // " plus the buddy string when no name is stored.
                                random().let { newNoti ->
                                    title = newNoti.contentTitle.replace(
                                        "%user",
                                        prefRepository.settingPref?.getString(prefRepository.keyCloudUserName, null)
                                            ?: getString(R.string.buddy)
                                    )
                                    content =
                                        newNoti.contentText.replace(
                                            "%user",
                                            prefRepository.settingPref?.getString(prefRepository.keyCloudUserName, null)
                                                ?: getString(R.string.buddy)
                                        )
                                }
                            }
                        }
                    }

                    // The worker receives the text under the keys "title" and "content".
                    val data =
                        Data.Builder().putString("title", title)
                            .putString("content", content)
                            .build()

                    // When the config is null the first run comes about 2 hours after enqueueing
                    // and then repeats every 6 hours; WorkManager raises any interval below its
                    // 15-minute minimum to that minimum.
                    val repeatHours = it?.repeat ?: 6L
                    val workRequest =
                        PeriodicWorkRequest.Builder(
                            DailyNotifyWorker::class.java,
                            repeatHours,
                            TimeUnit.HOURS
                        ).setInputData(data)
                            .setInitialDelay(it?.delay ?: 2L, TimeUnit.HOURS)
                            .build()
                    // KEEP discards this request while work with the same unique name is
                    // scheduled, so new text or intervals from a later config emission do not
                    // replace the work already in place.
                    WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                        DailyNotifyWorker::class.java.name,
                        ExistingPeriodicWorkPolicy.KEEP,
                        workRequest
                    )

                    CustomTracking.trackingNotifyEvent("pre_show", "notify_daily", null)
                } catch (e: Exception) {
                    // Any failure skips the pre_show tracking, and return@observe only leaves this
                    // observer call.
                    e.printStackTrace()
                    return@observe
                }
            }
        }

        // A one-element array works as a mutable flag captured by the callback. It starts false,
        // so the onAvailable that follows registration does not log, and only an availability
        // after onLost does.
        val isNetworkChanged = booleanArrayOf(false)
        val cm = (getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager)
        // registerDefaultNetworkCallback needs API 24 (N); older devices fall back to the
        // broadcast receiver below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    if (isNetworkChanged[0]) {
                        isNetworkChanged[0] = false
                        (getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
                            if (Build.VERSION.SDK_INT >= 23) {
                                // Counts as connected only if the active network has Wi-Fi,
                                // cellular or Ethernet transport; for example, a network with only
                                // a Bluetooth transport logs nothing.
                                val isConnected = it.activeNetwork?.let { activeNetwork ->
                                    val networkCapabilities = it.getNetworkCapabilities(activeNetwork)
                                    networkCapabilities?.run {
                                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                                            NetworkCapabilities.TRANSPORT_CELLULAR
                                        ) || hasTransport(
                                            NetworkCapabilities.TRANSPORT_ETHERNET
                                        )
                                    } ?: false
                                } ?: false
                                if (isConnected) {
                                    CustomTracking.trackingScreenStart(this@MainActivity, "turn_on_internet")
                                }
                            } else {
                                @Suppress("DEPRECATION")
                                if (it.activeNetworkInfo?.isConnected == true) {
                                    CustomTracking.trackingScreenStart(this@MainActivity, "turn_on_internet")
                                }
                            }
                        }
                    }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    // Arms the flag so that the next onAvailable logs the reconnect once and then
                    // clears it.
                    isNetworkChanged[0] = true
                }
            }.also { networkCallback = it })
        } else {
            // Paired with the API check in onDestroy that unregisters this receiver on the same
            // versions.
            registerReceiver(
                broadcastConnectivityChange, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
    }

    override fun onBackPressed() {
        // super is not called, so MainFragment alone decides what back does, including whether the
        // exit dialog is shown.
        mainFragment.handlerBackPress()
    }

    override fun onDestroy() {
        customConfigViewModel.setShowLastPreviewDocTime(1L)

        // unregisterReceiver throws when the receiver is not registered, and failures are
        // swallowed here so the rest of the cleanup still runs.
        try {
            if (Build.VERSION.SDK_INT < 24) {
                unregisterReceiver(broadcastConnectivityChange)
            }
            networkCallback?.let { (getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(it) }
            networkCallback = null
        } catch (e: Throwable) {
        }
        // Unregistering and nulling the launchers turns any later launch through ?. into a no-op.
        requestPmsStorageLauncher?.unregister()
        requestPmsCameraLauncher?.unregister()
        requestPmsStorageAndroidRLauncher?.unregister()
        requestPmsCameraSettingLauncher?.unregister()

        requestPmsStorageLauncher = null
        requestPmsCameraLauncher = null
        requestPmsStorageAndroidRLauncher = null
        requestPmsCameraSettingLauncher = null

        bottomExplainCameraPms = null
        bottomGuidelineStoragePms = null
        bottomGuidelineCameraPms = null

        // Stops the storage polling so that it cannot start this activity again after destruction.
        pmsAutoHandler.removeCallbacks(pmsAutoRunnable)
        instance = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Set back to true on every resume; the request methods set it to false before they leave
        // for a system screen.
        IKSdkOptions.c = true
        mBinding?.hidingView?.gone()
        if (isUserAllowStoragePmsInDocAct) {
            bottomGuidelineStoragePms?.let { if (it.isShowing) it.dismiss() }
            checkStoragePmsOnResume = false
        }
        // This is the resume that follows a permission dialog launched with the flag cleared: it
        // only restores the flag and checks nothing.
        if (preventCheckDialogPmsDismiss.not()) {
            preventCheckDialogPmsDismiss = true
        } else if (checkStoragePmsOnResume && isStoragePmsGranted()) {
            // This branch runs when a grant was recorded or a settings screen was opened, and access is now held. It waits
            // 500 ms, then calls onPermissionGrant and checkUpdateApp. It also sets
            // isUserAllowStoragePmsInDocAct, so on the next resume the first check clears
            // checkStoragePmsOnResume and the else branch skips its re-check. The grant path
            // therefore runs once per grant.
            pmsAutoHandler.postDelayed({
                mainFragment.onPermissionGrant()
                mainFragment.checkUpdateApp()
            }, 500)
            checkStoragePmsOnResume = true
            isUserAllowStoragePmsInDocAct = true
        }
        else {
            // This catches access granted outside any request flow, for example by the user in
            // system settings, and it runs the grant path right away with no delay.
            if (!isUserAllowStoragePmsInDocAct) {
                val storagePms =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.isExternalStorageManager()
                    } else {
                        (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED) &&
                                (ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED)
                    }

                if (storagePms) {
                    mainFragment.onPermissionGrant()
                    mainFragment.checkUpdateApp()
                    checkStoragePmsOnResume = true
                    isUserAllowStoragePmsInDocAct = true
                }
            }
        }
    }
    // endregion

    private fun isStoragePmsGranted(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This is the same rule the launcher result and the onResume fallback use: all-files
            // access from Android 11 (R), and below that both read and write granted.
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

    // region Public Methods
    fun requestPermissionInChildFm(action: String) {
        // Either sends the user to the app details settings or starts the normal storage request,
        // depending on whether a request was made before.
        val prefRepository = Logger.prefRepository ?: SharedPrefRepository().also {
            Logger.prefRepository = it
        }

        val isUserRequestedPmsBefore =
            prefRepository.settingPref?.getBoolean(prefRepository.keyAskPmsBefore, false) == true

        // On a first request the rationale check is also false, so the stored flag is what tells
        // that case apart from a permanent denial, where the system no longer shows the dialog.
        if (isUserRequestedPmsBefore && !ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                    "package" + ":" + packageName
                )
            ).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                // Settings opens in its own task and returns no result here, so any grant made
                // there is picked up by the onResume checks.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } else {
            preventCheckDialogPmsDismiss = false
            // With canShowBottomExplain set to true, the request goes straight to
            // requestStoragePms with no guideline sheet shown first.
            userPerformActionStoragePms(action, 1, true) {
                if (it) {
                    CustomTracking.trackingScreenActive(this, action, "request_pms_storage_success")
                    mainFragment.onPermissionGrant()
                } else {
                    CustomTracking.trackingScreenActive(this, action, "request_pms_storage_fail")
                }
            }
        }
    }

    /**
     * Request permission storage
     */
    fun requestStoragePms(action: String) {
        // From Android 11 it tries the app's all-files screen, then the generic all-files screen,
        // then the app details screen, and each step is taken only when the one before it throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            IKSdkOptions.c = false
            // Fall back to the generic all-files screen, then to the app details screen
            runCatching {
                requestPmsStorageAndroidRLauncher?.launch(
                    Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:$packageName")
                    ).addCategory(Intent.CATEGORY_DEFAULT)
                )
                // Set only once the launch has not thrown, so onResume checks for a grant only
                // after a settings screen has actually opened.
                checkStoragePmsOnResume = true
            }.onFailure {
                runCatching {
                    requestPmsStorageAndroidRLauncher?.launch(
                        Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                        ).addCategory(Intent.CATEGORY_DEFAULT)
                    )
                    checkStoragePmsOnResume = true
                }.onFailure {
                    runCatching {
                        pmsAutoHandler.removeCallbacks(pmsAutoRunnable)
                        requestPmsStorageAndroidRLauncher?.launch(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:$packageName")
                            ).addCategory(Intent.CATEGORY_DEFAULT)
                        )
                        checkStoragePmsOnResume = true
                    }.onFailure {
                        // All three launches failed, so the crash is tracked and a toast is posted
                        // on the main thread.
                        CustomTracking.trackingCrash(this, action)
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                this, getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            // Polling starts after the launch attempts so that the screen comes back by itself
            // once access is granted.
            pmsAutoHandler.postDelayed(pmsAutoRunnable, 500)
        } else {
            val prefRepository = Logger.prefRepository ?: SharedPrefRepository().also {
                Logger.prefRepository = it
            }

            prefRepository.isUserRequestPermissionBefore()
            val storagePms = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            requestPmsStorageLauncher?.launch(storagePms)
            // Cleared after the dialog launches, so the resume that follows it leaves the result
            // to the launcher callback.
            preventCheckDialogPmsDismiss = false
        }
    }

    /**
     * Show exit dialog
     */

    fun showExitDialog() {
        // When no fragment is visible, the tracking call receives a null screen name.
        getLastVisibleFragment().let {
            CustomTracking.trackingScreenActive(this, it?.trackingFragmentName(), "press_back")
        }

        ExitAppDialog(this, SingleActionCallback { platform ->
            if (platform == true) {
                // On confirmation it opens ExitActivity and finishAffinity closes this activity
                // and those below it in the same affinity.
                startActivity(Intent(this, ExitActivity::class.java))
                finishAffinity()
            }
        }).show()
    }

    /**
     * Request for camera action
     */
    fun userPerformActionCameraPms(action: String, callback: (Boolean) -> Unit) {
        // Resets the sheets' show flags and replaces the stored camera callback before launching
        // the dialog.
        BottomExplainCameraPms.canShow = true
        BottomGuidelineCameraPms.canShow = true
        IKSdkOptions.c = false
        requestPmsCameraCallback = callback
        requestPmsCameraLauncher?.launch(Manifest.permission.CAMERA)
    }

    /**
     * Request for storage action
     */
    fun userPerformActionStoragePms(
        action: String, requestType: Int, canShowBottomExplain: Boolean, callback: (Boolean) -> Unit
    ) {
        val storagePms = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        BottomExplainImagePms.canShow = true
        BottomGuidelineStoragePms.canShow = true
        requestPmsStorageCallback = callback

        // When this is true the request starts at once; otherwise a guideline sheet comes first,
        // only if the launching intent does not carry should_show_permission set to false.
        if (canShowBottomExplain) {
            requestStoragePms(action)
        } else {
            intent?.let {
                val isShowPms = it.getBooleanExtra("should_show_permission", true)
                if (isShowPms && BottomGuidelineStoragePms.canShow) {
                    BottomGuidelineStoragePms.canShow = false
                    // Type 1 shows the storage sheet, whose confirm calls requestStoragePms. Any
                    // other value shows the image sheet, which opens app details settings through
                    // the settings-screen launcher, so the result re-reads storage access and
                    // calls the stored callback.
                    bottomGuidelineStoragePms = when (requestType) {
                        1 -> {
                            BottomGuidelineStoragePms(this) { platform ->
                                if (platform == true) requestStoragePms(action)
                            }
                        }

                        else -> {
                            BottomGuidelineImagePms(this) {
                                if (it == true) {
                                    runCatching {
                                        pmsAutoHandler.removeCallbacks(pmsAutoRunnable)
                                        IKSdkOptions.c = false
                                        checkStoragePmsOnResume = true
                                        requestPmsStorageAndroidRLauncher?.launch(
                                            Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.parse("package:$packageName")
                                            )
                                        )
                                    }.onFailure {
                                        CustomTracking.trackingCrash(this, action)
                                        Handler(Looper.getMainLooper()).post {
                                            Toast.makeText(
                                                this, getString(R.string.something_went_wrong),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Cancelling the sheet reports a denial to the caller; confirming leaves the
                    // answer to the launcher result.
                    bottomGuidelineStoragePms!!.setOnCancelListener { callback(false) }
                    bottomGuidelineStoragePms?.show()
                }
            }
        }
    }

    // endregion

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it is null whenever no main screen is
         * alive.
         */
        @JvmStatic
        var instance: MainActivity? = null

        @JvmStatic
        var exitNative: IkmWidgetAdView? = null

        /**
         * Brings the main screen forward, or starts it. isLoadInter names the caller's wish for an
         * interstitial on the way; no ad shows here.
         */
        @JvmStatic
        fun startMainActivity(activity: android.app.Activity?, isLoadInter: Boolean = false) {
            // A null activity does nothing. Otherwise REORDER_TO_FRONT brings a running main
            // screen forward instead of creating a second one.
            activity ?: return
            activity.startActivity(
                Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
        }
    }
}
