/*
 * Recomputes on each edit whether tv_set_pass is enabled, then clears the activated state on
 * ed_pass_1 and restores its description colour. With an existing password all three fields must
 * be non-empty; without one, only ed_pass_1 and ed_pass_2 count. The activity is used only to
 * resolve the colour resource.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.officedocument.word.docx.document.viewer.R

class PasswordFieldOneWatcher(
    private val isFileHasPassword: Boolean,
    private val dialog: Dialog,
    private val activity: Activity
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isFileHasPassword) {
            val tvSetPw = dialog.findViewById<TextView>(R.id.tv_set_pass)
            tvSetPw.isEnabled =
                dialog.findViewById<EditText>(R.id.ed_pass_0).text.isNotEmpty() && dialog.findViewById<EditText>(
                    R.id.ed_pass_1
                ).text.isNotEmpty() && dialog.findViewById<EditText>(R.id.ed_pass_2).text.isNotEmpty()
        } else {
            val tvSetPw = dialog.findViewById<TextView>(R.id.tv_set_pass)
            tvSetPw.isEnabled =
                dialog.findViewById<EditText>(R.id.ed_pass_1).text.isNotEmpty() && dialog.findViewById<EditText>(
                    R.id.ed_pass_2
                ).text.isNotEmpty()
        }

        val tvPass1 = dialog.findViewById<EditText>(R.id.ed_pass_1)
        val tvPassDes1 = dialog.findViewById<TextView>(R.id.tv_pass_des_1)
        // Because of this check, only the first edit after ed_pass_1 was activated clears the flag
        // and sets tv_pass_des_1 back to text_888. Later edits skip it.
        if (tvPass1.isActivated) {
            tvPass1.isActivated = false
            tvPassDes1.setTextColor(
                ResourcesCompat.getColor(
                    activity.resources,
                    R.color.text_888, null
                )
            )
        }
    }
}
