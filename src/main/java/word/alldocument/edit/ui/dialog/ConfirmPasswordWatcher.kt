/*
 * Watches the confirm-password field of the set-password dialog. Each change enables the set
 * button only when every required field holds text. It also clears the mismatch error that
 * SetPasswordClickListener marks on the confirmation field.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import com.officedocument.word.docx.document.viewer.R
import kotlinx.android.synthetic.main.dialog_set_password_pdf.*

class ConfirmPasswordWatcher(
    private val isFileHasPassword: Boolean,
    private val dialog: Dialog,
    private val activity: Activity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A file that already has a password also needs its old password in ed_pass_0 before the
        // button can be used.
        if (isFileHasPassword) {
            val isOk =
                dialog.ed_pass_0.text.isNotEmpty() && dialog.ed_pass_1.text.isNotEmpty() && dialog.ed_pass_2.text.isNotEmpty()
            dialog.tv_set_pass.isEnabled = isOk
        } else {
            val isOk = dialog.ed_pass_1.text.isNotEmpty() && dialog.ed_pass_2.text.isNotEmpty()
            dialog.tv_set_pass.isEnabled = isOk
        }

        // isActivated serves as the mismatch error flag. Typing clears it and returns the hint
        // text under the field to its normal text_888 color.
        if (dialog.ed_pass_2.isActivated) {
            dialog.ed_pass_2.isActivated = false
            dialog.tv_pass_des_2.setTextColor(
                ResourcesCompat.getColor(
                    activity.resources,
                    R.color.text_888,
                    null
                )
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
