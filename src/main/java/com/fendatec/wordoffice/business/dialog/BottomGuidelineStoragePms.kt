/*
 * Bottom sheet guiding the user to grant storage access for documents. The settings button reports
 * true and dismisses, while a back-press cancel reports false. bindData and cancel are final, so
 * subclasses can change only the description text through getTextDes and the dialog name.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context

import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.BottomGuidelinePmsStorageBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R

open class BottomGuidelineStoragePms(
    val mContext: Context, val actionCallback: SingleActionCallback
) : BaseBottomSheetDialog<BottomGuidelinePmsStorageBinding>(mContext, R.layout.bottom_guideline_pms_storage) {

    companion object {
        var canShow = true
    }

    /**
     * Read only in bindData, where it lets a back press cancel the sheet and report false.
     */
    val cancelable = true

    final override fun bindData() {
        mBinding?.apply {
            btnGoToSet.setOnDelayClickListener {
                actionCallback.onAction(true)
                dismiss()
            }
            tvDes.text = getTextDes()
        }
        setCanceledOnTouchOutside(false)
        setCancelable(cancelable)
        behavior.isDraggable = false
    }

    final override fun cancel() {
        actionCallback.onAction(false)
        super.cancel()
    }

    override fun getDialogName(): String = "GuidelineStoragePmsDialog"

    /**
     * Hook for subclasses; the literal text is used only when context is null.
     */
    open fun getTextDes(): String {
        return context?.getString(R.string.bottom_request_pms_storage_des_from_document)
            ?: "To read, edit and save documents, please allow Word Office to access to your Storage."
    }
}
