/*
 * The launch activity: it logs how the app was started, schedules a periodic notification worker,
 * fetches remote config, then either opens a file handed in through the launching intent or routes
 * on to the language, premium or main screen. Startup begins in bindView. On Android R and later a
 * StartupRunnable is posted after one second; on earlier versions the storage permissions are
 * requested first, and their result goes to PermissionCallback. handleIntentData reads the
 * intent's data URI and tries several ways to turn it into a readable file path outside the app's
 * data directory. If none works, it copies the content into Downloads. Every file it opens is
 * added to the recent list through the view model.
 */
package word.alldocument.edit.business.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.database.getStringOrNull
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.documentfile.provider.DocumentFile
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.meltato.sdk.common.sdk_ads.BaseSdkController
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.utils.AdsConstant
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.officedocument.word.docx.document.viewer.R
import app.common.util.AppLog
import app.common.util.AppTracker
import app.common.util.BaseActivity
import app.common.util.FileOpener
import app.common.util.FileUtils
import app.common.util.HelperHolder
import app.common.util.PathUtils
import app.common.util.PermissionCallback
import app.common.util.PrefsStore
import app.common.util.PremiumCallback
import app.common.util.RecentFile
import app.common.util.ScannerRunnable
import app.common.util.SchedulerHolder
import app.common.util.SharedHelper
import app.common.util.ShowMainRunnable
import app.common.util.ShowRecentRunnable
import app.common.util.SplashBinding
import app.common.util.StartupRunnable
import app.common.util.ViewUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import word.alldocument.edit.business.camera.CameraActivity
import word.alldocument.edit.business.language.LanguageActivity
import word.alldocument.edit.business.main.MainActivity
import word.alldocument.edit.custom_ads.OfficeConfigAds
import word.alldocument.edit.extension.genFileWithExistCheck
import word.alldocument.edit.model.ResultType
import word.alldocument.edit.service.workmanager.FunctionNotifyWorker
import word.alldocument.edit.viewmodel.MyDocumentViewModel

/**
 * Splash screen whose startup work is triggered from bindView, from the ads SDK init listener and
 * from the permission callback; the state they share is the activity's intent, the intentHandled
 * flag and the permission launcher.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashBinding>(R.layout.activity_splash) {

    /**
     * Nullable because it is only assigned once the activity is set up; it is unregistered in
     * onDestroy.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Requested together, and only below Android R; on R and later bindView skips the request
     * entirely.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Set on the first call to handleIntentData, so a second call in the same activity instance
     * returns at once and the intent is never routed twice.
     */
    private var intentHandled = false
    private val viewModel: MyDocumentViewModel by viewModels()

    /**
     * Registers the permission launcher before any launch call, because launch needs a registered
     * launcher. It then hides the banner for users who removed ads and hooks startup to both the
     * SDK data-ready event and either a timer or a permission result.
     */
    override fun bindView() {
        AppTracker.logEvent(this, "SplashScreen", "start")
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionCallback(this)
        )
        val sharePrefs = PrefsStore.getPrefs()
        // Checks the remove-ads key, which is a different key from the purchase key that
        // routeToNextScreen checks before showing the premium screen.
        val isPurchase = sharePrefs.getBoolean(AdsConstant.keyRemoveAds(), false)
        if (isPurchase) {
            mBinding?.bannerView?.let { ViewUtils.gone(it) }
        }
        // When the ads SDK reports its data is ready, a StartupRunnable with mode 1 runs on the UI
        // thread, separate from the mode 0 runnable posted below.
        BaseSdkController.getInstance().setOnDataInitSuccessListener(CommonAdsAction {
            runOnUiThread(StartupRunnable(this, 1))
        })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // No runtime storage permission is requested here, and the startup runnable fires
            // after a fixed 1000 ms delay on the main looper.
            Handler(Looper.getMainLooper()).postDelayed(StartupRunnable(this, 0), 1000)
        } else {
            permissionLauncher?.launch(permissions)
        }
    }

    /**
     * Picks the next screen in fixed priority: the language screen first, then the premium screen
     * for users who have not purchased, otherwise the main screen.
     */
    private fun routeToNextScreen() {
        // The helper is created lazily and stored in HelperHolder, so later calls reuse the same
        // instance.
        val helper = HelperHolder.sharedHelper
            ?: SharedHelper().also { HelperHolder.sharedHelper = it }
        
        // Comparing with != true means a missing prefs object counts as "language not chosen yet".
        // For example, config flag true and prefs null sends the user to LanguageActivity.
        if (BaseSdkController.getInstance().mOtherConfig["first_language"] == true && helper.prefs?.getBoolean(
                helper.firstLanguageKey,
                false
            ) != true
        ) {
            // Reuses this activity's own intent object, so its data URI and extras are carried to
            // LanguageActivity.
            val intent = intent
            intent.setClassName(this, LanguageActivity::class.java.name)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // Finishing and returning here stops the premium or main screen from being started as
            // well.
            finish()
            return
        }

        val sharePrefs = PrefsStore.getPrefs()
        val isPurchase = sharePrefs.getBoolean(AdsConstant.keyPurchase(), false)
        if (!isPurchase) {
            // Non-purchasers see the premium screen tagged "main_start_app"; what follows is left
            // to PremiumCallback.
            startPremium(this, "main_start_app", PremiumCallback(this))
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // ShowMainRunnable runs 300 ms after MainActivity is started, giving the new screen
            // time to launch first.
            Handler(Looper.getMainLooper()).postDelayed(ShowMainRunnable(this, 0), 300)
        }
    }

    /**
     * Opens the file with FileOpener, records it as a recent file under its last path segment as
     * the name, and schedules ShowRecentRunnable 300 ms later.
     */
    private fun openFileAndRecord(fullPath: String, fromValue: String) {
        FileOpener.open(this, fullPath, 0, false, fromValue)
        viewModel.addRecentFile(
            RecentFile(
                fullPath = fullPath, name = File(fullPath).name,
            )
        )
        Handler(Looper.getMainLooper()).postDelayed(ShowRecentRunnable(this), 300)

    }

    /**
     * Resolves both the target and each app data directory to canonical paths, so symlinks and
     * ".." segments cannot hide a location inside the app's private storage.
     */
    private fun isInsideAppDataDir(path: String): Boolean {
        return try {
            val target = File(path).canonicalPath
            val dirs = mutableListOf(applicationInfo.dataDir)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The device-protected storage directory exists only from Android N, so it is
                // checked only on those versions.
                applicationInfo.deviceProtectedDataDir?.let { dirs.add(it) }
            }
            dirs.any { dir ->
                val base = File(dir).canonicalPath
                // The separator is appended so that sibling folders with the same prefix do not
                // match. For example, base "/data/user/0/pkg" matches "/data/user/0/pkg/a.doc" but
                // not "/data/user/0/pkg2/a.doc".
                target == base || target.startsWith(base + File.separator)
            }
        } catch (e: IOException) {
            // When the path cannot be resolved it is reported as inside, so callers will not open
            // it directly.
            true
        }
    }

    /**
     * Logs a "screen_active" start event with the launch source and whether an active network is
     * connected ("yes" or "no").
     */
    private fun logStartEvent(from: String) {
        FirebaseAnalytics.getInstance(this)?.logEvent(
            "screen_active", bundleOf(
                "action_type" to "start",
                "from" to from,
                "internet_status" to if ((getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true) "yes" else "no"
            )
        )
        AppLog.v("screen_active $from")
    }

    /**
     * The empty body with no super call makes the back button do nothing on this screen.
     */
    override fun onBackPressed() {}

    @SuppressLint("Recycle")
    private fun handleIntentData() {
        if (intentHandled) return
        intentHandled = true
        // Only a data URI with a non-null path enters the file branches; anything else falls
        // through to the run block below.
        intent.data?.takeIf { it.path != null }?.let { dataUri ->
            val fromValue = intent.getStringExtra("key_from")
            if (fromValue == "external_scanner") {
                val action = CameraActivity.CameraAction.SCANNER
                val intent = Intent(this, CameraActivity::class.java).apply {
                    putExtra("action_key", action)
                    // Only the path part of the incoming URI is passed on, converted back to a
                    // URI.
                    data = dataUri.path!!.toUri()
                }
                startActivity(intent)
                Handler(Looper.getMainLooper()).postDelayed(ScannerRunnable(this), 300)
                AppTracker.logEvent(this, "SplashScreen", "start_flow_scanner")
                return
            }
            // A null or unlisted key_from value skips file handling and takes the normal startup
            // route in the else branch.
            if (fromValue != null && fromValue in listOf("external", "notify", "shortcut")) {
                when (fromValue) {
                    "shortcut" -> AppTracker.logEvent(this, "SplashScreen", "start_flow_shortcut")
                    "notify" -> AppTracker.logEvent(this, "SplashScreen", "start_flow_notify")
                    "external" -> {
                        // A path containing "@" is logged as an email attachment, and any other
                        // path as coming from a file manager.
                        if (intent?.data?.path?.contains("@") == true) {
                            AppTracker.logEvent(this, "SplashScreen", "start_flow_email")
                        } else {
                            AppTracker.logEvent(this, "SplashScreen", "start_flow_file_mng")
                        }
                    }
                }
                // First attempt: the raw URI path is itself an existing file that lies outside the
                // app data directories.
                if (File(dataUri.path!!).exists() && !isInsideAppDataDir(dataUri.path!!)) {
                    val fullPath = dataUri.path!!
                    openFileAndRecord(fullPath, "external")
                    return
                }
                var filePath: String? = null
                // Second attempt: decodes document-provider URIs by authority into a file path.
                if (DocumentsContract.isDocumentUri(this, dataUri)) {
                    if (dataUri.authority == "com.android.externalstorage.documents") {
                        val docId = DocumentsContract.getDocumentId(dataUri)
                        val split = docId.split(":")
                        // A document id such as "primary:Docs/a.docx" becomes the external storage
                        // root plus "/Docs/a.docx"; a non-primary volume leaves filePath null.
                        if (split[0].equals("primary", ignoreCase = true)) {
                            filePath =
                                Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                        }
                    } else if (dataUri.authority == "com.android.providers.downloads.documents") {
                        val docId = DocumentsContract.getDocumentId(dataUri)
                        // The id "42" parses directly, an id like "msf:42" keeps only its digits
                        // to give 42, and an id with no digits becomes 0.
                        val id: Long =
                            docId.toLongOrNull() ?: docId.filter { it.isDigit() }.toLongOrNull() ?: 0L
                        val contentUri = ContentUris.withAppendedId(
                            "content://downloads/public_downloads".toUri(), id
                        )
                        filePath = FileUtils.getDataColumn(this, contentUri, null, null)
                    } else if (dataUri.authority == "com.android.providers.media.documents") {
                        val docId = DocumentsContract.getDocumentId(dataUri)
                        val split = docId.split(":")
                        val type = split[0]
                        // Only image, video and audio types map to a MediaStore table; any other
                        // type passes a null URI to getDataColumn.
                        val contentUri: Uri? = when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }
                        val selection = "_id=?"
                        val selectionArgs = arrayOf(split[1])
                        filePath = FileUtils.getDataColumn(this, contentUri, selection, selectionArgs)
                    }
                } else if (dataUri.scheme.equals("content", ignoreCase = true)) {
                    // For this photos provider the last path segment is taken as the path.
                    filePath = if (dataUri.authority == "com.google.android.apps.photos.content") {
                        dataUri.lastPathSegment
                    } else {
                        FileUtils.getDataColumn(this, dataUri, null, null)
                    }
                } else if (dataUri.scheme.equals("file", ignoreCase = true)) {
                    filePath = dataUri.path
                }
                // A null result becomes an empty string, and PathUtils.isValid decides whether it
                // is used.
                val fullPath = filePath ?: ""
                if (PathUtils.isValid(fullPath) && !isInsideAppDataDir(fullPath)) {
                    openFileAndRecord(fullPath, "external")
                    return
                }
                // Filled from the content query below, with path as the DATA column and fileName
                // as the display name.
                var path = ""
                var fileName = ""

                // Copies the shared content into the public Downloads folder, then opens the copy,
                // or takes the normal startup route if the copy fails
                val saveFileOpen: (String, String) -> Unit = { name, _ ->
                    val fileName = File.separatorChar + File(name).name
                    val target =
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path.toString() + fileName)
                    // A file of that name already in Downloads is kept; the copy is named "name (n).ext".
                    val uriExDir: String = genFileWithExistCheck(
                        target.parent, target.nameWithoutExtension, target.name.removePrefix(target.nameWithoutExtension)
                    ).path

                    var resultType = ResultType.ERROR

                    val uri = intent.data
                    if (uri?.scheme == "content") {
                        // Both streams are closed in finally, so a failed read or write still
                        // releases them. The Downloads target is a new file, not appended to.
                        var bis: BufferedInputStream? = null
                        // Declared outside the try so that finally can close whichever streams
                        // were opened.
                        var bos: BufferedOutputStream? = null
                        try {
                            val contentResolver = this.contentResolver
                            bis = BufferedInputStream(contentResolver.openInputStream(uri))
                            bos = BufferedOutputStream(FileOutputStream(uriExDir, false))
                            // Copies in 1024-byte chunks until read returns -1 at end of stream,
                            // writing only the bytes actually read in each pass.
                            val byteArray = ByteArray(1024)
                            var bytes = bis.read(byteArray)
                            while (bytes != -1) {
                                bos.write(byteArray, 0, bytes)
                                bytes = bis.read(byteArray)
                            }
                            // Reached only after the whole stream has been copied without an
                            // exception.
                            resultType = ResultType.SUCCESS
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            try {
                                bis?.close()
                                bos?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    if (resultType == ResultType.SUCCESS) {
                        // The copy is opened under the original key_from value, whereas the
                        // direct-path cases above always pass "external".
                        openFileAndRecord(uriExDir, fromValue)
                    } else {
                        // Removes any partial copy, then falls back to the normal startup route.
                        File(uriExDir).delete()
                        routeToNextScreen()
                    }
                }
                // Last attempt: asks the content resolver for the DATA and DISPLAY_NAME columns,
                // to get a file name for the copy.
                intent.data?.let { uri ->
                    try {
                        if (DocumentFile.isDocumentUri(this, uri)) {
                            DocumentFile.fromSingleUri(this, uri)?.uri?.let { docUri ->
                                applicationContext.contentResolver.query(docUri, arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME), null, null, null)?.let {
                                    if (it.count > 0 && it.moveToNext()) {
                                        fileName = it.getStringOrNull(1) ?: ""
                                        path = it.getStringOrNull(0) ?: ""
                                        // A DATA value with no "/" is not a path, so it is used as
                                        // the file name instead.
                                        if (!path.contains("/")) {
                                            fileName = path
                                            path = ""
                                        }
                                    }
                                    it.close()
                                }
                            }
                        } else {
                            applicationContext.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME), null, null, null)?.let {
                                if (it.count > 0 && it.moveToNext()) {
                                    fileName = it.getStringOrNull(1) ?: ""
                                    path = it.getStringOrNull(0) ?: ""
                                }
                                it.close()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If no name was found, the last segment is used with "primary:" removed. For
                    // example, "primary:Download/r.pdf" becomes "Download/r.pdf", and saveFileOpen
                    // then keeps only "r.pdf".
                    if (fileName.isBlank()) {
                        fileName = "${uri.lastPathSegment}".replace("primary:", "")
                    }
                }
                // The path argument is ignored by saveFileOpen, which always copies from
                // intent.data.
                saveFileOpen(fileName, path)
            } else {
                routeToNextScreen()
                AppTracker.logEvent(this, "SplashScreen", "start_flow_icon")
            }
        } ?: run {
            if (intent.getStringExtra("key_from") == "notify") {
                FirebaseAnalytics.getInstance(this)?.logEvent(
                    "screen_active", bundleOf(
                        "action_type" to "start",
                        "from" to "start_flow_notify",
                        "internet_status" to if ((getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true) "yes" else "no"
                    )
                )
                AppLog.v("screen_active start_flow_notify")
            } else {
                AppTracker.logEvent(this, "SplashScreen", "start_flow_icon")
            }
            routeToNextScreen()
        }
    }

    /**
     * Once fetch-and-activate completes, whether it succeeded or not, the remote config is handed
     * to OfficeConfigAds on an IO coroutine.
     */
    override fun observeData() {
        Firebase.remoteConfig.apply {
            fetchAndActivate().addOnCompleteListener {
                CoroutineScope(Dispatchers.IO).launch {
                    OfficeConfigAds.getInstance().getCustomRemoteConfig(this@apply)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The start source is logged before super.onCreate, so it is recorded before any binding
        // or startup work runs.
        when (intent.getStringExtra("key_from")) {
            "shortcut" -> logStartEvent("shortcut")
            "external" -> if (intent?.data?.path?.contains("@") == true) logStartEvent("email") else logStartEvent(
                "external"
            )
            "notify" -> logStartEvent("notify")
            else -> logStartEvent("icon")
        }
        super.onCreate(savedInstanceState)
        // Creates the SchedulerHolder singleton if it is missing; the following check then always
        // passes.
        if (SchedulerHolder.instance == null) {
            SchedulerHolder.instance = SchedulerHolder()
        }
        if (SchedulerHolder.instance != null) {
            try {
                val constraints: Data = Data.Builder().build()
                // Repeats every 6 hours, with the first run 2 hours after enqueueing and empty
                // input data.
                val alarmRequest =
                    PeriodicWorkRequest.Builder(
                        FunctionNotifyWorker::class.java, 6, TimeUnit.HOURS
                    ).setInputData(constraints).setInitialDelay(2, TimeUnit.HOURS).build()
                // The unique name together with REPLACE means each launch cancels any existing
                // schedule and starts the 2-hour delay again, instead of adding a second worker.
                WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                    FunctionNotifyWorker::class.java.name,
                    ExistingPeriodicWorkPolicy.REPLACE, alarmRequest
                )
                val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                val bundle = Bundle()
                bundle.putString("action_name", "pre_show")
                bundle.putString("noti_type", "notify_function")
                firebaseAnalytics?.logEvent("notify", bundle)
                AppLog.v("notify_event pre_show notify_function ${null}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher so its callback no longer holds onto this activity.
        permissionLauncher?.unregister()
    }

    override fun onStart() {
        super.onStart()
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionCallback(this)
        )
    }

    companion object {
        private const val NO_FLAG = 0
    }
}
