/*
 * Edits a document's author name in a dialog that can be prefilled from edtHolder. Update sends a
 * non-empty name to actionCallback, logs a tracking event and closes the dialog. Retain just
 * closes it. An optional liveStateCallback hears each show and hide.
 */
package com.fendatec.editor.dialog

import android.content.Context
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.databinding.DialogAuthorBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class DocumentAuthorDialog(
    context: Context,
    private val edtHolder: String?,
    private val actionCallback: SingleActionCallback?,
    internal val liveStateCallback: DialogLiveStateCallback? = null
) : BaseDialog<DialogAuthorBinding>(context, R.layout.dialog_author, R.style.DialogStyle) {

    private val title: String? = null
    private val des: String? = null

    override fun bindData() {

        (mBinding as DialogAuthorBinding?).apply {

            if (!title.isNullOrEmpty()) {
                this?.textTitle?.text = title
            }

            if (!des.isNullOrEmpty()) {
                this?.textDes?.text = des
            }

            // Null or empty edtHolder leaves the field at its layout default.
            if (!edtHolder.isNullOrEmpty()) {
                this?.edtAuthor?.setText(edtHolder)
            }

            // Retain closes the dialog without a callback or tracking.
            this?.btnRetain?.setOnDelayClickListener {
                dismiss()
            }

            this?.btnUpdate?.setOnDelayClickListener {
                // With an empty field, Update does nothing and gives no feedback, and the dialog
                // stays open.
                if (!mBinding?.edtAuthor?.text?.toString().isNullOrEmpty()) {
                    val des = mBinding?.edtAuthor?.text?.toString() ?: ""
                    actionCallback?.onAction(des)
                    // The tracking event is only logged after a name has been passed on.
                    CustomTracking.trackingScreenActive(context, "AuthorDialog", "update_author_success")
                    dismiss()
                }
            }
        }

        // The caller hears when the dialog shows and hides.
        setOnDismissListener { liveStateCallback?.onShowHide(false) }
        // Both listeners are set in bindData, so they replace any set earlier on this dialog.
        setOnShowListener { liveStateCallback?.onShowHide(true) }

    }

    override fun getDialogName(): String {
        return "AuthorDialog"
    }
}
