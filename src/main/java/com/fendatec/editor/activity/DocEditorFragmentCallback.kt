/*
 * Routes editor and dialog events to a DocEditorFragment, which holds all shared state (document
 * view, binding, scale, flags); this class keeps none of its own. One instance acts as the
 * document listener and as a single-action and a simple callback, and classId decides what
 * onAction does. When a document completes, it marks the fragment as opened, starts view setup in
 * the fragment's lifecycle scope, builds a bundle with the permission and connectivity state, then
 * lets the fragment finish loading. On a permission-check error without storage access, it sends
 * the user to the host activity's permission flow instead of reporting a load failure.
 */
package com.fendatec.editor.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.artifex.sonui.editor.DocumentListener
import com.artifex.sonui.editor.ErrorCode
import com.fendatec.editor.dialog.RewardDialog
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.extension.visibleIf
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.tracking.CustomTracking
import com.dortalor.sdk.ik_sdk.d0.a

import com.fendatec.wordoffice.extension.isInternet

import android.content.Context

import kotlinx.coroutines.launch

/**
 * classId picks how onAction reads its item: 0 treats it as an author name, and any other value
 * treats it as a page number.
 */
class DocEditorFragmentCallback(
    val fragment: DocEditorFragment,
    val classId: Int,
) : SingleActionCallback, DocumentListener, SimpleActionCallback {
    override fun onAction(item: Any?) {
        when (classId) {
            0 -> {
                // In author mode a non-String item throws ClassCastException.
                item as String
                fragment.mDocumentView?.setAuthor(item)
            }

            else -> {
                // The item is one-based and the value passed on is one lower, so page 3 becomes 2;
                // a non-Number item throws ClassCastException.
                val page = (item as Number).toInt()
                fragment.mDocumentView?.goToPage(page - 1)
            }

        }
    }

    override fun onDocCompleted() {
        fragment.isDocOpenSuccess = true
        // The setup runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed.
        fragment.lifecycleScope.launch {
            setupDocumentViewOnDocCompleted()
        }
        val context = fragment.context
        val trackingAction = "screen_active"
        val screenName = fragment.trackingFragmentName()
        // On API 30 and above only all-files access counts. Below that, both write and read
        // permissions must be granted. A null fragment context falls back to the application
        // context.
        val hasPermissionStorage = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context ?: OfficeApp.context(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context ?: OfficeApp.context(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        val actionName = if (hasPermissionStorage) {
            "open_file_success_permission"
        } else {
            "open_file_success_no_permission"
        }
        val bundle = Bundle().apply {
            putString("action_type", "action")
            putString("screen_name", screenName)
        }
        bundle.putString("action_name", actionName)
        bundle.putString("internet_status", if (context.isInternet()) "yes" else "no")
        a.a(trackingAction, bundle)
        fragment.hideFileNameAfterTwoSeconds()
        fragment.onDocLoadCompleted()
        fragment.updateUI()
    }

    override fun onDocError(errorCode: Int) {
        // The failure event is tagged with the current storage permission state before the error
        // code is looked at.
        CustomTracking.trackingScreenActive(
            fragment.context,
            fragment.trackingFragmentName(),
            if (fragment.context.isGrantedStoragePermission()) "open_file_fail_permission" else "open_file_fail_no_permission"
        )
        // A permission-check error without granted storage opens the permission flow of
        // DocumentEditorActivity; if the host is another activity, nothing further happens. With
        // permission already granted, it counts as an ordinary load failure.
        if (errorCode == ErrorCode.CHECK_PERMISSION.value) {
            if (!fragment.context.isGrantedStoragePermission()) {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_request_pms_storage"
                )
                (fragment.activity as? DocumentEditorActivity)?.userPerformActionStoragePms(
                    fragment.trackingFragmentName(),
                    fragment.showUnlockFeatureCallback()
                )
            } else {
                fragment.onDocLoadError()
            }
        } else {
            fragment.onDocLoadError()
        }
    }

    override fun onFailure(result: Any?) {
    }

    override fun onPageLoaded(pageNumber: Int) {
        (fragment.mBinding as ActivityEditDocumentBinding?)?.btnToolbarSave?.visibleIf(fragment.mDocumentView?.isDocModified == true)
        // -1 marks an unset scale, so only the first loaded page records the original scale, or 0
        // if the view is missing.
        if (fragment.mOriginalScale == -1f) {
            fragment.mOriginalScale = fragment.mDocumentView?.scaleFactor ?: 0f
        }
        fragment.onPageLoadComplete(pageNumber)
    }

    override fun onPasswordRequired() {
        // Without an attached context the password dialog is not shown and the request is dropped.
        fragment.context?.let {
            RewardDialog(it, fragment.fileName, startCastCallback(fragment, 1)).show()
        }
    }

    override fun onSuccess(result: Any?) {
        result as Boolean
        val intentOpenWifi = Intent(Settings.ACTION_WIFI_SETTINGS)
        fragment.startActivity(intentOpenWifi)
    }

    override fun onViewChanged(factor: Float, current: Int, viewMode: Int, pageRect: Rect?) {
        // Only the view mode is forwarded; factor, current page and page rect are ignored.
        fragment.onViewChange(viewMode)
    }

}

/**
 * Same rule as the check in onDocCompleted. A null receiver falls back to the application context,
 * and on API 30 and above the context is not used at all.
 */
private fun Context?.isGrantedStoragePermission(): Boolean {
    val ctx = this ?: OfficeApp.context()
    return if (Build.VERSION.SDK_INT >= 30) {
        Environment.isExternalStorageManager()
    } else {
        ContextCompat.checkSelfPermission(
            ctx,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            ctx,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}
