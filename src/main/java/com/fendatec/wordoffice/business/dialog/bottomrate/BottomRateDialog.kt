/*
 * Shows a rating sheet where the stars pick a title and show or hide the confirm button, and
 * confirming closes the sheet and calls the callback. A rating of four or more also closes the
 * sheet three seconds later through the main-thread handler.
 */
package com.fendatec.wordoffice.business.dialog.bottomrate

import androidx.databinding.ViewDataBinding
import android.content.Context
import android.view.View
import androidx.core.os.postDelayed

import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.DialogRateBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.utility.excutor.MainThreadExecutor
import com.officedocument.word.docx.document.viewer.R

class BottomRateDialog(
    context: Context,
    val from: String,
    val simpleActionCallback: SingleActionCallback
) : BaseBottomSheetDialog<ViewDataBinding>(context, R.layout.dialog_rate) {
    val handler = MainThreadExecutor()

    override fun getDialogName(): String {
        return "RateDialog"
    }

    override fun bindData() {
        // The cast is nullable, so if mBinding is null no listener or title runnable is set up.
        val binding = mBinding as DialogRateBinding?
        binding?.apply {
            dialogRateButton.setOnDelayClickListener {
                // The sheet is dismissed before the callback runs, and the callback always gets
                // null.
                dismiss()
                simpleActionCallback.onAction(null)
            }
            rateDialogStarsContainer.setOnRatingChangeListener { _, rating ->
                if (rating >= 1f) {
                    dialogRateButton.visibility = View.VISIBLE
                } else {
                    dialogRateButton.visibility = View.GONE
                }
                // Branches are checked from the top, so a rating of 3.5 gets rate_title3 and
                // anything below one clears the title.
                binding.dialogRateTitle.text = when {
                    rating >= 4f -> {
                        // Each change to a rating of four or more posts its own dismiss, which is
                        // not kept anywhere, so lowering the rating afterwards leaves it pending.
                        handler.handler.postDelayed(3000) {
                            dismiss()
                        }
                        context.getString(R.string.rate_title4)
                    }
                    rating >= 3f -> context.getString(R.string.rate_title3)
                    rating >= 2f -> context.getString(R.string.rate_title2)
                    rating >= 1f -> context.getString(R.string.rate_title1)
                    else -> ""
                }
            }
            // Keep the runnable on the executor so it can be cancelled later
            val runnable = Runnable {
                binding.dialogRateTitle.text = context.getString(R.string.rate_title4)
            }
            handler.runnable = runnable
            // The 1 ms delay sets the top-rating title just after binding, before any star is
            // touched.
            handler.handler.postDelayed(runnable, 1L)
        }
        setOnShowListener { }
    }
}
