/*
 * For files that already have a password, enables the dialog's set button once the old, new and
 * confirm fields all hold text. For unprotected files a change leaves the button as it is. The
 * watcher reaches the views through the private Dialog getters below.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R

class SetButtonWatcher(
    private val isFileHasPassword: Boolean,
    private val dialog: Dialog,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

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

/**
 * Each getter looks the view up by id in the dialog on every access rather than caching it.
 */
private val Dialog.ed_pass_0: EditText get() = findViewById(R.id.ed_pass_0)
private val Dialog.ed_pass_1: EditText get() = findViewById(R.id.ed_pass_1)
private val Dialog.ed_pass_2: EditText get() = findViewById(R.id.ed_pass_2)
private val Dialog.tv_set_pass: TextView get() = findViewById(R.id.tv_set_pass)
