/*
 * Handles dialog taps. `classId` 4 toggles whether the second password field shows its text and
 * switches the eye icon to match. Every other id just dismisses the dialog.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.officedocument.word.docx.document.viewer.R

class DialogButtonClickListener(private val dialog: Dialog, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            4 -> {
                val editText = dialog.findViewById<EditText>(R.id.ed_pass_2)
                // The checks compare against the shared singleton instances. If the field has some
                // other transformation, or none, neither check matches and the tap does nothing.
                if (editText.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                    dialog.findViewById<EditText>(R.id.ed_pass_2).transformationMethod = PasswordTransformationMethod.getInstance()
                    dialog.findViewById<ImageView>(R.id.iv_eye_2).setImageResource(R.drawable.ic_password_hide)
                } else if (editText.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    dialog.findViewById<EditText>(R.id.ed_pass_2).transformationMethod = HideReturnsTransformationMethod.getInstance()
                    dialog.findViewById<ImageView>(R.id.iv_eye_2).setImageResource(R.drawable.ic_password_show)
                }
            }
            // Ids 0 to 3 and every other value besides 4 all behave the same and only dismiss.
            2, 3 -> dialog.dismiss()
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
