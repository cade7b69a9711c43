/*
 * Shows a size-entry dialog that reuses the go-to-page layout, prefilled with the current size.
 * The confirm button parses the text as a Float, passes it to the callback and closes the dialog.
 * Cancel closes the dialog without calling back.
 */
package com.fendatec.editor.dialog

import android.text.InputType
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogGoToPageBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CellSizeDialog(
    activity: FragmentActivity,
    private val currentSize: Float,
    private val actionCallback: SingleActionCallback?
) : BaseDialog<DialogGoToPageBinding>(activity, R.layout.dialog_go_to_page, R.style.DialogStyle) {

    override fun bindData() {
        (mBinding as DialogGoToPageBinding?).apply {
            // Cancel makes no callback, so the caller sees no change at all.
            this?.btnCancel?.setOnDelayClickListener {
                dismiss()
            }

            this?.textTitle?.text = context.getString(R.string.choose_size)
            // Formats with at most two decimals and a US dot separator, so 12.5f shows "12.5" and
            // 3.0f shows "3".
            this?.edtPage?.setText(DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(currentSize))
            // Decimal numbers are allowed, but without the signed flag the keyboard gives no minus
            // sign.
            this?.edtPage?.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            this?.btnOk?.setOnDelayClickListener {
                // Empty or non-numeric text keeps the dialog open and shows a toast. No callback is made.
                if (mBinding?.edtPage?.text?.toString()?.toFloatOrNull() != null) {
                    // Reads the text again after the check, so the number sent is the same one
                    // just validated.
                    actionCallback?.onAction(mBinding?.edtPage?.text?.toString()?.toFloat() ?: 0f)
                    dismiss()
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.author_must_not_empty),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

        }
    }

    override fun getDialogName(): String {
        return "CellSizeDialog"
    }
}
