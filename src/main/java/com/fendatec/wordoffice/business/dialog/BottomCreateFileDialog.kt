/*
 * Bottom sheet that offers four ways to start a new document: scanning with the camera, or
 * creating a blank Word, Excel or slide file. Each option logs a click event under the dialog name
 * and dismisses the sheet. It then hands off either to CameraActivity or to the hosting fragment
 * reached through the callback. The scan path checks the camera permission first; when it is
 * missing, it delegates the request to MainActivity with a continuation that opens the camera once
 * access is granted. Show and dismiss listeners keep the sheet fully expanded while it is visible.
 */
package com.fendatec.wordoffice.business.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.MainFragmentCreateFileCallback
import com.fendatec.wordoffice.databinding.DialogCreateFileBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.MyDocumentType
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * The callback exposes a fragment whose context and activity are read only at click time, so
 * either may be null if the fragment has been detached by then.
 */
class BottomCreateFileDialog(
    context: Context, private val createClickCallback: MainFragmentCreateFileCallback
) :
    BaseBottomSheetDialog<DialogCreateFileBinding>(
        context,
        R.layout.dialog_create_file
    ) {

    /**
     * Used as the screen name in every click event this dialog sends.
     */
    override fun getDialogName(): String {
        return "CreateFileDialog"
    }

    override fun bindData() {
        (mBinding as DialogCreateFileBinding?)?.run {

            lnScan.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(this@BottomCreateFileDialog.context, getDialogName(), "click_scan")
                dismiss()
                when {
                    // The fragment context may be null once it is detached, so the application
                    // context is used for the permission check instead.
                    ContextCompat.checkSelfPermission(
                        createClickCallback.fragment.context ?: OfficeApp.context(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        // The camera screen opens only while the fragment still has an activity;
                        // otherwise the click ends after the dismiss.
                        createClickCallback.fragment.activity?.let { activity ->
                            val intent = Intent(activity, CameraActivity::class.java)
                            intent.putExtra("action_key", "scanner")
                            activity.startActivity(intent)
                        }
                    }
                    else -> {
                        // Without the permission, the request is routed through MainActivity. If
                        // the host activity is some other type, the safe cast yields null and
                        // nothing happens beyond the tracking call. The lambda repeats the granted
                        // branch so the scanner opens after the user allows access.
                        CustomTracking.trackingScreenActive(
                            createClickCallback.fragment.context,
                            createClickCallback.fragment.trackingFragmentName(),
                            "click_request_pms_camera"
                        )
                        (createClickCallback.fragment.activity as? MainActivity)?.userPerformActionCameraPms(
                            createClickCallback.fragment.trackingFragmentName()
                        ) {
                            createClickCallback.fragment.activity?.let { activity ->
                                val intent = Intent(activity, CameraActivity::class.java)
                                intent.putExtra("action_key", "scanner")
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }

            lnDoc.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(this@BottomCreateFileDialog.context, getDialogName(), "click_create_doc")
                dismiss()
                createClickCallback.fragment.onBottomCreateNewFileClick(MyDocumentType.TYPE_WORD)
            }

            lnXls.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(this@BottomCreateFileDialog.context, getDialogName(), "click_create_xls")
                dismiss()
                createClickCallback.fragment.onBottomCreateNewFileClick(MyDocumentType.TYPE_EXCEL)
            }

            lnPpt.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(this@BottomCreateFileDialog.context, getDialogName(), "click_create_ppt")
                dismiss()
                createClickCallback.fragment.onBottomCreateNewFileClick(MyDocumentType.TYPE_SLIDE)
            }
        }

        // Forces the sheet to open at full height instead of its peek height.
        setOnShowListener { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        setOnDismissListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }
    }
}
