/*
 * Handles documents opened from outside the app. It tracks whether the path looks like it came
 * from email or from a file manager. It then sends non-paying users to the premium screen when the
 * remote flag asks for it, and otherwise opens the editor. After the editor starts, it records the
 * file as recent when storage access allows. The hasStartOpenFile guard lets the open step run
 * only once, even when startAppDefault is called again after a permission request.
 */
package com.fendatec.wordoffice.business.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.artifex.solib.FileUtils
import com.google.ik_sdk.e.s2
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.premium.PremiumEditActivity
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.dortalor.android.sdk.IKSdkController

import com.fendatec.wordoffice.tracking.CustomTracking
import com.fendatec.editor.activity.DocumentEditorActivity

@SuppressLint("CustomSplashScreen")
open class SplashEditActivity: SplashActivity() {
    open fun trackingScreenActiveFrom() {
        // An "@" anywhere in the URI path counts as the email flow, and a null URI or path counts
        // as the file-manager flow.
        val filePathFrom = intent?.data?.path?.contains("@") ?: false
        if (filePathFrom) {
            CustomTracking.trackingScreenActive(this, "SplashEditActivity", "start_flow_email")
        } else {
            CustomTracking.trackingScreenActive(this, "SplashEditActivity", "start_flow_file_mng")
        }
    }

    override fun checkOpenFile() {
        trackingScreenActiveFrom()
        val uri = intent?.data
        if (uri != null && uri.path != null) {
            // The flag is false when the key is missing or does not hold a Boolean.
            val first = s2.j?.get("first_premium_edit") as? Boolean ?: false
            if (!AdsConstant.isUserPurchaseApp() && first) {
                val i = Intent(this, PremiumEditActivity::class.java).putExtra("PremiumFrom", "external")
                i.data = uri
                startActivity(i)
                finishDelay()
            } else {
                openFileWithDBRecord(uri, from())
            }

        } else {
            goToMain()
        }
    }

    override fun getTrackingActivity(): String = "SplashEditActivity"

    override fun from(): String = "external"

    /**
     * Sessions 0 and 1 return null. A later session uses the remote value, for example session 3
     * with no config key gives 1000 ms.
     */
    override fun splashLoadTimeOut(): Long? {
        val sttShowOpenAds = SharedPrefRepository.getInstance().settingPref?.getInt("keyInAppSession", 0) ?: 0
        val splashLoadTimeOut =
            if (sttShowOpenAds <= 1) null else IKSdkController.getRemoteConfigData()["splash_edit_timeout_config"]?.getLong() ?: 1000L
        return splashLoadTimeOut
    }

    /**
     * The editor always starts first, and the recent-file record is a separate best-effort step.
     */
    fun openFileWithDBRecord(uri: Uri, from: String) {
        if (from == "external_signature") {
            DocumentEditorActivity.startEditorSignature(this, uri, from)
        } else {
            DocumentEditorActivity.startEditor(this, uri, from = from)
        }
        // On API 30 and above this needs all-files access. Below that, both the read and the write
        // permissions are required.
        val hasPermissions = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        if (hasPermissions) {
            // Resolution errors are swallowed, so finishDelay still runs.
            try {
                val path = FileUtils.getFilePathFromContentUri(this, uri)
                val displayName = FileUtils.fileNameFromUri(this, uri)
                if (path != null && displayName != null) {
                    documentViewModel.addRecentFile(MyDocument(path = path, displayName = displayName))
                }
            } catch (e: Throwable) {
            }
        }
        finishDelay()
    }

    /**
     * The view model is created lazily and scoped to this activity.
     */
    private val documentViewModel: MyDocumentViewModel by viewModels()

    override fun startAppDefault() {
        SplashActivity.checkInAppSession()
        startTimeoutCounter()
        if (!hasStartOpenFile) {
            hasStartOpenFile = true
            checkOpenFile()
        }
    }

    override fun startAppAfterRequestPms() {
        startAppDefault()
    }
}
