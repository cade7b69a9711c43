package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import kotlinx.android.synthetic.main.dialog_set_password_pdf.*

class SetButtonWatcher(
    private val isFileHasPassword: Boolean,
    private val dialog: Dialog,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Only protected files are handled here: the button is enabled when old, new and confirmation
    // fields are all non-empty. For other files the state stays as it was.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isFileHasPassword) {
            val isOk =
                dialog.ed_pass_0.text.isNotEmpty() && dialog.ed_pass_1.text.isNotEmpty() && dialog.ed_pass_2.text.isNotEmpty()
            dialog.tv_set_pass.isEnabled = isOk
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
