/*
 * Bottom sheet shown over MainActivity that explains the camera permission. Its single callback
 * receives true when the user taps Allow and false for Close or a cancel.
 */
package com.fendatec.wordoffice.business.dialog

import androidx.databinding.ViewDataBinding
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.BottomExplainPmsCameraBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class BottomExplainCameraPms(
    activity: MainActivity, private val actionCallback: SingleActionCallback
) : BaseBottomSheetDialog<ViewDataBinding>(activity, R.layout.bottom_explain_pms_camera) {

    override fun getDialogName(): String {
        return "ExplainCameraPmsDialog"
    }

    override fun bindData() {
        (mBinding as BottomExplainPmsCameraBinding?)?.run {
            btnClose.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, getDialogName(), "click_close")
                actionCallback.onAction(false)
                dismiss()
            }

            btnAllow.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, getDialogName(), "click_allow")
                actionCallback.onAction(true)
                dismiss()
            }
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        behavior.isDraggable = false
    }

    /**
     * Reports refusal for a programmatic cancel as well, since back presses and outside taps are
     * already blocked in bindData.
     */
    override fun cancel() {
        actionCallback.onAction(false)
        super.cancel()
    }

    companion object {

        /**
         * Declared in the companion, so one value is shared by all instances for the whole
         * process.
         */
        var canShow = true
    }
}
