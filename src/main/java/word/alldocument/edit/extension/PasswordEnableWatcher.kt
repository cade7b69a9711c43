/*
 * Enables the dialog's tv_set_pass view only when isFileHasPassword is true and ed_pass_0,
 * ed_pass_1 and ed_pass_2 all hold text; otherwise it changes nothing.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R

class PasswordEnableWatcher(
    private val isFileHasPassword: Boolean,
    private val dialog: Dialog
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Runs on every text change and looks the views up each time, so the dialog's content must
     * contain all four ids.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isFileHasPassword) {
            val tvSetPw = dialog.findViewById<TextView>(R.id.tv_set_pass)
            tvSetPw.isEnabled =
                dialog.findViewById<EditText>(R.id.ed_pass_0).text.isNotEmpty() && dialog.findViewById<EditText>(
                    R.id.ed_pass_1
                ).text.isNotEmpty() && dialog.findViewById<EditText>(R.id.ed_pass_2).text.isNotEmpty()
        }
    }

}
