/*
 * Shows the terms-and-privacy agreement sheet and reports the outcome through callback with
 * numeric codes. The terms link sends 2, the privacy link sends 1, and Confirm sends 3; any other
 * dismissal sends onFailure(0). The agreement text gets clickable spans over both link phrases,
 * and the checkbox gates the Confirm button. A local flag shared by the Confirm handler and the
 * dismiss listener keeps a confirmed dismissal from also reporting failure.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.DialogPolicyBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.tracking.CustomTracking

class BottomPolicyDialog(
    context: Context,
    val callback: SimpleActionCallback?
) : BaseBottomSheetDialog<DialogPolicyBinding>(context, R.layout.dialog_policy) {

    override fun bindData() {
        mBinding?.apply {
            // An empty handler makes the content view consume taps itself.
            this.content.setOnDelayClickListener {}

            val checkBox = this.cbAgree

            // Starts checked; Confirm is enabled or disabled only when the box changes afterwards.
            checkBox.isChecked = true
            checkBox.setOnCheckedChangeListener { _, b ->
                this.tvConfirm.isEnabled = b
            }

            val preText = context.getString(R.string.i_agree_with)
            this.tvTerm.text = preText

            // Order matters: the span loop below searches for these phrases in this sequence.
            val termAndPrivacyDes = arrayOf(
                Pair(context.getString(R.string.equal_term_condition), View.OnClickListener {
                    CustomTracking.trackingScreenActive(context, dialogName, "term_of_use")
                    callback?.onSuccess(2)
                }),
                Pair(context.getString(R.string.equal_privacy_policy), View.OnClickListener {
                    CustomTracking.trackingScreenActive(context, dialogName, "policy")
                    callback?.onSuccess(1)
                }),
            )

            // Turn each term into a clickable link inside the agreement text
            val actionSubTextList = SpannableString(this.tvTerm.text).apply {
                var startPosition = -1
                for (subTextDes in termAndPrivacyDes) {
                    val makeLinksClickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            subTextDes.second.onClick(view)
                        }
                    }
                    startPosition = tvTerm.text.toString()
                        .indexOf(subTextDes.first, startPosition + 1)
                    this.setSpan(
                        makeLinksClickableSpan,
                        startPosition,
                        startPosition + subTextDes.first.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            this.tvTerm.movementMethod = LinkMovementMethod.getInstance()
            this.tvTerm.setText(actionSubTextList, TextView.BufferType.SPANNABLE)

            // Captured by both the Confirm handler and the dismiss listener.
            var isAcceptPolicy = false
            this.tvConfirm.setOnDelayClickListener {
                isAcceptPolicy = true
                callback?.onSuccess(3)
                dismiss()
            }

            // Runs on every dismissal, including back-press cancel and the Confirm path. Confirm
            // sets the flag before calling dismiss, so only other exits report failure.
            setOnDismissListener {
                if (!isAcceptPolicy) {
                    callback?.onFailure(0)
                }
            }

            // Outside taps cannot close the sheet, but back press still can, which then reports
            // onFailure(0).
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }
    }

    override fun getDialogName(): String = "CloudPolicyDialog"
}
