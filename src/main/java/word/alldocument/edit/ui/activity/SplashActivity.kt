/*
 * Runs the launch screen: bindView may show a full-screen ad for the "splash" placement and then
 * waits for it to be dismissed or for a countdown to end. After that, Android 11 and later call
 * handleLaunchIntent after a delay, while older versions request storage permissions first, and
 * the permission result also leads to handleLaunchIntent. handleLaunchIntent picks a route from
 * what the launch intent carries (a shortcut file name, a notification bundle, a data URI, or
 * nothing) and starts the matching screen. For a URI it tries a resolved real path first,
 * otherwise copies the content into Download with copyUriToFile, then opens the result as a
 * document or in the scanner-sign screen. The static current field points to the live instance
 * between onCreate and onDestroy.
 */
package word.alldocument.edit.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.documentfile.provider.DocumentFile
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import app.common.core.ConfigTierFirebase
import app.common.core.CopyResult
import app.common.core.EventTracker
import app.common.core.FileUtils
import app.common.core.PermissionUtils

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import word.alldocument.edit.App
import word.alldocument.edit.base.BaseActivity
import word.alldocument.edit.extension.genFileWithExistCheck
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.openFile
import word.alldocument.edit.service.workmanager.DailyNotifyWorker
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel
import word.alldocument.edit.utils.custom_ads.OpenFileType
import word.alldocument.edit.utils.storage.RealPathUtil
import word.office.ads.iap_sub.PurchaseAdLibrary

class SplashActivity : BaseActivity(R.layout.activity_splash) {
    /**
     * Registered in bindView and unregistered in onDestroy; its result callback runs
     * handleLaunchIntent whether or not the permissions were granted.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Storage read and write permissions; they are requested only below Android 11, and the
     * no-payload branch of handleLaunchIntent checks them again.
     */
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Used only by openDocument to record each opened file as recent.
     */
    val viewModel by viewModels<MyDocumentViewModel>()

    companion object {
        // Set in onCreate before super.onCreate and cleared in onDestroy, so it is null whenever
        // no splash screen is alive.
        var current: SplashActivity? = null
    }

    /**
     * Sets up the whole splash flow in order: hide the loading-ads label if ads are removed,
     * register the permission launcher, set a default ad-dismiss handler, apply country-tier
     * flags, then either route directly or show or wait for the splash ad, and finally schedule
     * the periodic notification work.
     */
    override fun bindView() {
        if (PurchaseAdLibrary.isEnableRM(this)) {
            findViewById<TextView>(R.id.tv_loading_ads).gone()
        }
        // The launcher is created here, during setup, because an activity-result launcher must be
        // registered before the activity is started.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                handleLaunchIntent()
            }
        OfficeConfigAds.instance.initAdsConfig(this, true)
        // This is the default dismiss handler; it is replaced further down when the splash ad is
        // shown from here or by SplashCountDownTimer. Both storage branches do the same thing: on
        // Android 11 and later wait one second and then route, otherwise request permissions.
        OfficeConfigAds.instance.onFullAdsDismiss = CommonAdsAction {
            // A dismiss can arrive while the screen is already closing; routing is skipped then,
            // so no second screen is started.
            if (isDestroyed || isFinishing) return@CommonAdsAction
            if (FileUtils.hasStorage()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Handler(Looper.myLooper()!!).postDelayed({
                        handleLaunchIntent()
                    }, 1000)
                } else {
                    permissionLauncher?.launch(
                        permissions
                    )
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Handler(Looper.myLooper()!!).postDelayed({
                        handleLaunchIntent()
                    }, 1000)
                } else {
                    permissionLauncher?.launch(
                        permissions
                    )
                }
            }
        }
        // The remote config has only its defaults, so the country tier is read at once.
        run {
            // The fetch runs on a background dispatcher and is not awaited, so the block below
            // reads whatever countryTierDto already holds; if that is null, no flag is changed.
            GlobalScope.launch(Dispatchers.Default) {
                ConfigTierFirebase.getInstance().fetchCountryTier()
            }
        }
        run {
            // Matching is a case-insensitive substring test of each entry's code against the
            // device's network country, so every matching entry is applied in turn.
            val country =
                (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
            ConfigTierFirebase.getInstance().countryTierDto?.let { config ->
                config.countryDetail?.forEachIndexed { _, item ->
                    if (item.countryCode.lowercase().contains(country.lowercase())) {
                        // Each flag is written only while it is still false, so a true value is
                        // kept; a later matching entry can still set a flag that is still false.
                        if (!PurchaseAdLibrary.isEnableRM(this)) PurchaseAdLibrary.setEnableRm(
                            this,
                            item.isRemoveAllAds
                        )
                        if (!PurchaseAdLibrary.isEnableSub(this)) PurchaseAdLibrary.setEnableSub(
                            this,
                            item.isPremium
                        )
                    }
                }
            }
            // Checked again after the tier update, so the label is also hidden when the config has
            // just turned on ad removal.
            runOnUiThread {
                if (PurchaseAdLibrary.isEnableRM(this)) {
                    findViewById<TextView>(R.id.tv_loading_ads).gone()
                }
            }

        }
        // Shared with SplashCountDownTimer, which sets it once a tick has shown the ad, so its
        // onFinish does not show the ad a second time.
        val adsState = Ref.BooleanRef()
        if (PurchaseAdLibrary.isEnableRM(this)) {
            // With ads removed, checkAdsAndPermissions sees the removal flag and routes after 2000
            // ms on Android 11 and later, or requests permissions at once below that.
            checkAdsAndPermissions(2000)
        } else {
            val splashCountDownTimer = SplashCountDownTimer(this, adsState)
            // If the ad is already loaded it is shown now. Its dismiss cancels the countdown,
            // which was created but never started, and continues with the default 2000 ms delay.
            if (OfficeConfigAds.instance.hasExistFullAds(this, "splash")) {
                OfficeConfigAds.instance.onFullAdsDismiss = CommonAdsAction {
                    splashCountDownTimer.cancel()
                    checkAdsAndPermissions()
                }
                OfficeConfigAds.instance.showFullAds(this, "splash")
            } else {
                // Otherwise the timer polls every 700 ms for up to 15 s, waiting for the ad to
                // load.
                splashCountDownTimer.start()
            }
        }

        try {
            val data: Data = Data.Builder().putString("from", "notify_by_day").build()
            // The work runs every 6 hours, first after 2 hours. Because it is enqueued under the
            // worker's class name with REPLACE, each launch replaces the earlier schedule instead
            // of adding another one.
            val request: WorkRequest = PeriodicWorkRequest.Builder(
                DailyNotifyWorker::class.java, 6, TimeUnit.HOURS
            ).setInputData(data).setInitialDelay(2, TimeUnit.HOURS).build()
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                DailyNotifyWorker::class.java.name, ExistingPeriodicWorkPolicy.REPLACE, request as PeriodicWorkRequest
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks one destination in a fixed order: unsupported device, then a "fileName" extra, then a
     * "bundle" extra, then intent data, else the plain start. Most branches start the next screen
     * and finish this activity 300 ms later.
     */
    fun handleLaunchIntent() {
        try {
            FirebaseAnalytics.getInstance(this).logEvent("ev_flow_app", Bundle().apply {
                putString("screen", "splash_done")
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On an unsupported device a toast is shown and MainActivity is opened, and all intent
        // handling is skipped.
        if (PermissionUtils.isDeviceInvalid()) {
            Toast.makeText(this, "Reader app not supported your device", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        } else if (intent.getStringExtra("fileName") != null) {
            val fileName = intent.getStringExtra("fileName")
            intent.getIntExtra("pageNum", 0)
            if (fileName != null) {
                // A shortcut opens the named file at page 0 and records it as recent through
                // openDocument.
                openDocument(
                    fileName, 0, OpenFileType.FROM_SHORTCUT.value
                )
                // The splash closes 300 ms after the document screen is started.
                Handler(Looper.myLooper()!!).postDelayed({
                    finish()
                }, 300)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val p = Intent(this, PermissionActivity::class.java)
                    p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    p.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(p)
                    Handler(Looper.myLooper()!!).postDelayed({
                        finish()
                    }, 300)
                } else {
                    val mainIntent = Intent(this, MainActivity::class.java)
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(mainIntent)
                    Handler(Looper.myLooper()!!).postDelayed({
                        finish()
                    }, 300)
                }
            }
        } else if (intent.getBundleExtra("bundle") != null) {
            // Only a bundle carrying a "notify" string is forwarded, and the whole bundle is
            // passed to the next screen as the "bundle" extra.
            if (intent.getBundleExtra("bundle")?.getString("notify") != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val p = Intent(this, PermissionActivity::class.java)
                    p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    p.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    p.putExtra("bundle", intent.getBundleExtra("bundle"))
                    startActivity(p)
                    Handler(Looper.myLooper()!!).postDelayed({
                        finish()
                    }, 300)
                } else {
                    val mainIntent = Intent(this, MainActivity::class.java)
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mainIntent.putExtra("bundle", intent.getBundleExtra("bundle"))
                    startActivity(mainIntent)
                    Handler(Looper.myLooper()!!).postDelayed({
                        finish()
                    }, 300)
                }
            }
        } else if (intent.data != null) {
            val data = try {
                intent.data ?: return
            } catch (e: Exception) {
                // Each error dialog in this method cannot be cancelled; its OK button dismisses it
                // and finishes the splash.
                if (!this.isDestroyed || !this.isFinishing) {
                    AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle("Error")
                        .setMessage("File is corrupt or unsupported").setCancelable(false)
                        .setNegativeButton(
                            android.R.string.ok
                        ) { d, _ ->
                            d.dismiss()
                            finish()
                        }.create().show()
                }
                e.printStackTrace()
                return
            }
            // An unresolved path becomes "". File("").exists() is false, so the flow later goes to
            // the copy branch.
            val path = try {
                RealPathUtil.getRealPath(this, data) ?: ""
            } catch (e: Exception) {
                if (!this.isDestroyed || !this.isFinishing) {
                    AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle("Error")
                        .setMessage("File is corrupt or unsupported").setCancelable(false)
                        .setNegativeButton(
                            android.R.string.ok
                        ) { d, _ ->
                            d.dismiss()
                            finish()
                        }.create().show()
                }
                e.printStackTrace()
                return
            }
            var fileName = ""
            var filePath = ""
            try {
                // Columns are requested by name: index 0 is _data, a file path on some providers,
                // and index 1 is _display_name.
                val cursor = when {
                    // Document URIs go through DocumentFile first, and the query uses the URI it
                    // returns.
                    DocumentFile.isDocumentUri(this, data) -> {
                        DocumentFile.fromSingleUri(
                            this, data
                        )?.uri?.let { uri ->
                            applicationContext.contentResolver.query(
                                uri, arrayOf("_data", "_display_name"), null, null, null
                            )
                        }
                    }

                    else -> {
                        applicationContext.contentResolver.query(
                            data, arrayOf("_data", "_display_name"), null, null, null
                        )
                    }
                }
                // only the first row is read
                if (cursor != null && cursor.count > 0 && cursor.moveToNext()) {
                    // Only the first row is read; null column values become empty strings.
                    fileName = cursor.getString(1) ?: ""
                    filePath = cursor.getString(0) ?: ""
                    // A _data value without a slash is treated as a bare name: "report.docx"
                    // becomes fileName and filePath is cleared, so the provider-path check below
                    // is skipped.
                    if (!filePath.contains("/")) {
                        fileName = filePath
                        filePath = ""
                    }
                }
                cursor?.close()
            } catch (e: Exception) {
                // Query failures are only logged; in that case the name is taken from the URI
                // below.
                e.printStackTrace()
            }
            try {
                if (fileName.isBlank()) {
                    // Falls back to the URI's last segment with "primary:" removed, so
                    // "primary:Docs/a.pdf" gives "Docs/a.pdf"; a null segment gives the string
                    // "null".
                    fileName = data.lastPathSegment?.replace("primary:", "").toString()
                }

                // The provider-supplied path is used only when it names an existing file.
                if (filePath.isNotBlank() && File(filePath).exists()) {
                    when {
                        intent.getStringExtra("scanner") == null -> {
                            // A URI path containing "@" is tagged as coming from email; any other
                            // URI is tagged as coming from a file manager.
                            if (data.path.toString().contains("@")) {
                                openDocument(filePath, 0, OpenFileType.EMAIL.value)
                            } else {
                                openDocument(filePath, 0, OpenFileType.FILE_MANAGER.value)
                            }
                            finish()
                            return
                        }

                        else -> {
                            openScannerSign(filePath)
                        }
                    }
                }

                // path is the value from RealPathUtil. If that file exists it is opened in place;
                // otherwise the content is copied.
                if (File(path).exists()) {
                    when {
                        intent.getStringExtra("scanner") != null -> {
                            openScannerSign(path)
                        }

                        else -> {
                            openDocument(path, 0, OpenFileType.FILE_MANAGER.value)
                            Handler(Looper.myLooper()!!).postDelayed({
                                finish()
                            }, 300)
                        }
                    }
                } else {
                    //copies the content into the Download folder, creating it if needed
                    val downloadDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    downloadDir.mkdirs()
                    // Only the last name part is kept, and the canonical check rejects a name that
                    // would still resolve outside Download. For example, ".." resolves to
                    // Download's parent, so it throws and the catch below shows the error dialog.
                    val targetFile = File(downloadDir, File(fileName).name)
                    if (!targetFile.canonicalPath.startsWith(downloadDir.canonicalPath + File.separator)) {
                        throw IOException("Invalid file name")
                    }
                    // An existing file with the same name in Download is kept; the copy is named "name (n).ext".
                    val ext = targetFile.name.removePrefix(targetFile.nameWithoutExtension)
                    // The extension passed here keeps its dot: for "a.docx" the name without
                    // extension is "a", so ext is ".docx"; for a name with no dot, ext is empty.
                    val newFilePath = genFileWithExistCheck(downloadDir.path, targetFile.nameWithoutExtension, ext).path
                    // Both the copy result and the existence of the new file are checked; either
                    // failure shows the same error dialog.
                    val result = copyUriToFile(data, newFilePath)
                    if (result == CopyResult.SUCCESS) {
                        val newFile = File(newFilePath)
                        if ((newFile.exists())) {
                            //File copy succeeded
                            when {
                                intent.getStringExtra("scanner") != null -> openScannerSign(
                                    newFilePath
                                )

                                else -> {
                                    openDocument(
                                        newFile.path, 0, OpenFileType.FILE_MANAGER.value
                                    )
                                    Handler(Looper.myLooper()!!).postDelayed({
                                        finish()
                                    }, 300)
                                }

                            }
                        } else {
                            //File copy failed
                            if (!this.isDestroyed || !this.isFinishing) {
                                AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle("Error")
                                    .setMessage("File is corrupt or unsupported").setCancelable(false)
                                    .setNegativeButton(
                                        android.R.string.ok
                                    ) { d, _ ->
                                        d.dismiss()
                                        finish()
                                    }.create().show()
                            }
                        }
                    } else {
                        //Copying the content failed
                        if (!this.isDestroyed || !this.isFinishing) {
                            AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle("Error")
                                .setMessage("File is corrupt or unsupported").setCancelable(false)
                                .setNegativeButton(
                                    android.R.string.ok
                                ) { d, _ ->
                                    d.dismiss()
                                    finish()
                                }.create().show()
                        }
                    }
                }
            } catch (e: Exception) {
                if (!this.isDestroyed || !this.isFinishing) {
                    AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle("Error")
                        .setMessage("File is corrupt or unsupported").setCancelable(false)
                        .setNegativeButton(
                            android.R.string.ok
                        ) { d, _ ->
                            d.dismiss()
                            finish()
                        }.create().show()
                }

                e.printStackTrace()
            }
        } else {
            // With no intent payload, MainActivity opens when storage permissions are held.
            // Otherwise PermissionActivity opens on Android 11 and later, and MainActivity below
            // that.
            if (PermissionUtils.hasPermissions(this, permissions)) {
                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(mainIntent)
                Handler(Looper.myLooper()!!).postDelayed({
                    finish()
                }, 300)
            } else {
                val p = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PermissionActivity::class.java
                } else {
                    MainActivity::class.java
                }
                val mainIntent = Intent(this, p)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(mainIntent)
                Handler(Looper.myLooper()!!).postDelayed({
                    finish()
                }, 300)
            }
        }
    }

    /**
     * Continues after the ad stage: on Android 11 and later it routes via handleLaunchIntent after
     * timeDelay ms; below that it requests permissions, and the permission callback routes. When
     * no splash ad is loaded or ads are removed, the permission request goes out at once;
     * otherwise it also waits timeDelay ms.
     */
    fun checkAdsAndPermissions(timeDelay: Long = 2000) {
        if (!OfficeConfigAds.instance.hasExistFullAds(this, "splash") || PurchaseAdLibrary.isEnableRM(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Handler(Looper.myLooper()!!).postDelayed({
                    handleLaunchIntent()
                }, timeDelay)
            } else {
                permissionLauncher?.launch(permissions)
            }
        } else {
            runOnUiThread {
                Handler(Looper.myLooper()!!).postDelayed({
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        handleLaunchIntent()
                    } else {
                        permissionLauncher?.launch(permissions)
                    }
                }, timeDelay)
            }
        }
    }

    /**
     * Opens the file through the openFile extension and then stores it as recent via the view
     * model; pageNum is passed through unchanged.
     */
    fun openDocument(fileName: String, pageNum: Int, fileType: String) {
        openFile(fileName, pageNum, from = fileType)
        viewModel.setRecentFile(fileName)
    }

    override fun observeData() {}
    /**
     * current is set and App.prepareForSplash runs before super.onCreate, so both are in place
     * before the base class setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            FirebaseAnalytics.getInstance(this).logEvent("ev_flow_app", Bundle().apply {
                putString("screen", "splash_screen")
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        current = this
        App.getInstance().prepareForSplash()
        super.onCreate(savedInstanceState)
        EventTracker.logAction(this, "action_name" to "splash")
    }

    /**
     * Back presses are ignored, so the splash is left only through the routing in
     * handleLaunchIntent.
     */
    override fun onBackPressed() {}
    override fun onDestroy() {
        super.onDestroy()
        current = null
        // Releases the launcher registered in bindView.
        permissionLauncher?.unregister()
    }

    /**
     * Copies a content URI to the given path in 1 KB chunks and overwrites any existing file. Any
     * other scheme, or any exception, returns ERROR; SUCCESS is set only after a read returns -1.
     */
    fun copyUriToFile(uri: Uri, destinationFilePath: String): CopyResult {
        var bis: BufferedInputStream? = null
        var bos: BufferedOutputStream? = null
        var returnValue = CopyResult.ERROR
        try {
            if (uri.scheme == "content") {
                bis = BufferedInputStream(contentResolver.openInputStream(uri))
                bos = BufferedOutputStream(
                    FileOutputStream(
                        destinationFilePath, false
                    )
                )
                val buf = ByteArray(1024)
                var count = bis.read(buf)
                while (count != -1) {
                    bos.write(buf, 0, count)
                    count = bis.read(buf)
                }
                returnValue = CopyResult.SUCCESS
            }
        } catch (e: IOException) { //can't copy
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing is done here, so the streams are also released after a failed copy.
            try {
                bis?.close()
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return returnValue
    }

    /**
     * Starts OCRActivity in scanner-sign mode with the file path and closes the splash 300 ms
     * later.
     */
    fun openScannerSign(filePath: String) {
        startActivity(
            Intent(this, OCRActivity::class.java).putExtra("type", "type_scanner_sign").putExtra("path", filePath)

        )
        Handler(Looper.myLooper()!!).postDelayed({
            finish()
        }, 300)
    }
}
