/*
 * Shows a non-draggable camera-permission guideline sheet and reports the choice through
 * actionCallback: true for going to settings, false for closing. The buttons call dismiss, which
 * does not pass through the overridden cancel, so each button reports once. A back-press cancel
 * reports false via cancel.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context

import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.BottomGuidelinePmsCameraBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.tracking.CustomTracking

class BottomGuidelineCameraPms(
    activity: MainActivity,
    val actionCallback: SingleActionCallback
) : BaseBottomSheetDialog<BottomGuidelinePmsCameraBinding>(activity, R.layout.bottom_guideline_pms_camera) {

    companion object {
        var canShow = true
    }

    lateinit var mContext: Context

    override fun bindData() {
        mBinding?.apply {
            btnClose.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, dialogName, "click_close")
                actionCallback.onAction(false)
                dismiss()
            }
            btnGoToSet.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, dialogName, "click_go_to_set")
                actionCallback.onAction(true)
                dismiss()
            }
        }
        // Outside taps and dragging are both disabled, leaving the two buttons and back press as
        // the ways to close the sheet.
        setCanceledOnTouchOutside(false)
        behavior.isDraggable = false
    }

    override fun cancel() {
        actionCallback.onAction(false)
        super.cancel()
    }

    override fun getDialogName(): String = "GuidelineCameraPmsDialog"
}
