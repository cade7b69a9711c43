/*
 * Splash-screen bottom sheet that asks the user to grant storage access through the system
 * settings; it can be closed only with its two buttons.
 */
package com.fendatec.wordoffice.business.dialog

import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.business.splash.SplashActivity
import com.fendatec.wordoffice.databinding.BottomRequestPmsStorageSplashBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class BottomRequestStoragePmsSplash(
    private val activity: SplashActivity,
    private val liveStateCallback: () -> Unit
) :
    BaseBottomSheetDialog<BottomRequestPmsStorageSplashBinding>(activity, R.layout.bottom_request_pms_storage_splash) {

    override fun getDialogName(): String {
        return "RequestStoragePmsSplashDialog"
    }

    override fun bindData() {
        mBinding?.run {
            btnGoToSet.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(activity, getDialogName(), "click_go_to_setting")
                dismiss()
                // The callback runs after the dismiss and before the settings screen is launched.
                liveStateCallback()
                activity.startActivitySetting()
            }

            btnLater.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(activity, getDialogName(), "click_later")
                dismiss()
            }

            // The built-in English sentence is used only when the dialog has no context to resolve
            // the string resource.
            tvDes.text = context?.getString(
                R.string.bottom_request_pms_storage_des_from_document
            ) ?: "To read, edit and save documents, please allow Word Office to access to your Storage."

        }
        // With cancel and drag disabled, only the Go to settings or Later button dismisses the
        // sheet.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        behavior.isDraggable = false
    }
}
