/*
 * Shows a non-draggable bottom sheet asking for storage access to gallery images, and reports the
 * choice through actionCallback. Allow reports true and leaves the sheet open. Both the close
 * button and the system cancel path go through cancelExplain, so a dismissal reports false exactly
 * once.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context
import android.os.Build

import androidx.core.view.isVisible

import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.BottomExplainPmsStorageBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.tracking.CustomTracking

class BottomExplainImagePms(
    context: Context,
    val actionCallback: SingleActionCallback
) : BaseBottomSheetDialog<BottomExplainPmsStorageBinding>(context, R.layout.bottom_explain_pms_storage) {

    companion object {
        /**
         * Lives on the companion, so one value is shared by every instance of this dialog.
         */
        var canShow = true
    }

    val cancelable = true

    override fun bindData() {
        mBinding?.apply {
            btnClose.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, dialogName, "click_close")
                cancelExplain()
            }
            btnAllow.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, dialogName, "click_allow")
                actionCallback.onAction(true)
            }

            // Below Android R (API 30) the close button's visibility follows cancelable; on R and
            // later it keeps whatever the layout sets.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                mBinding?.btnClose?.setVisible(cancelable)
            }

            tvDes.text =
                context?.getString(R.string.bottom_request_pms_storage_des_from_gallery)
                    ?: "To read, edit and save images, documents, please allow Word Office to access to your Storage."
        }
        // Back-press cancelling matches the close button: if the button is hidden, back does not
        // dismiss the sheet.
        setCancelable(mBinding?.btnClose?.isVisible == true)
        setCanceledOnTouchOutside(false)
        behavior.isDraggable = false
    }

    override fun cancel() {
        cancelExplain()
    }

    /**
     * Reports false before cancelling; super.cancel skips the override above, so the callback is
     * not reached twice.
     */
    private fun cancelExplain() {
        actionCallback.onAction(false)
        super.cancel()
    }

    override fun getDialogName(): String = "ExplainImagePmsDialog"
}
