/*
 * Handles clicks for a password dialog. Ids 0 to 5 close the dialog, and id 0 does so only when
 * the dialog is showing. Any other id flips the first password field between masked and plain text
 * and swaps the eye icon to match. The field's current transformation method is the only state the
 * toggle reads, so the dialog needs no separate visibility flag.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.officedocument.word.docx.document.viewer.R

/**
 * One listener serves several buttons of a password dialog. classId picks the action and
 * is fixed when the listener is built.
 */
class PasswordDialogClickListener(
    @JvmField val dialog: Dialog,
    @JvmField val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.classId) {
            0 -> {
                val dialog = this.dialog
                // A dialog that is not showing is left alone, so a repeated click after closing
                // does nothing.
                if (dialog.isShowing) {
                    dialog.dismiss()
                    return
                }
                return
            }
            1 -> {
                this.dialog.dismiss()
                return
            }
            2 -> {
                this.dialog.dismiss()
                return
            }
            3 -> {
                this.dialog.dismiss()
                return
            }
            4 -> {
                this.dialog.dismiss()
                return
            }
            5 -> {
                this.dialog.dismiss()
                return
            }
            else -> {
                // Toggles the visibility of the password field and its eye icon
                val dialog2 = this.dialog
                // The field is looked up by the same id before every read and write, so all steps
                // act on the dialog's ed_pass_1 view.
                val edPass1 = dialog2.findViewById<EditText>(R.id.ed_pass_1)
                val transformationMethod: TransformationMethod? = edPass1.transformationMethod
                val instance = HideReturnsTransformationMethod.getInstance()
                // Equality against the shared singleton decides the state. For example, a field
                // showing plain text gets PasswordTransformationMethod and ic_password_hide, and
                // the next click restores plain text with ic_password_show.
                if (transformationMethod == instance) {
                    val edPass12 = dialog2.findViewById<EditText>(R.id.ed_pass_1)
                    val instance2 = PasswordTransformationMethod.getInstance()
                    edPass12.transformationMethod = instance2
                    dialog2.findViewById<ImageView>(R.id.iv_eye_1).setImageResource(R.drawable.ic_password_hide)
                    return
                }
                val edPass13 = dialog2.findViewById<EditText>(R.id.ed_pass_1)
                val transformationMethod2: TransformationMethod? = edPass13.transformationMethod
                val instance3 = PasswordTransformationMethod.getInstance()
                // The masked-to-plain switch is tested only when the first check fails, so one
                // click makes at most one change.
                if (transformationMethod2 == instance3) {
                    val edPass14 = dialog2.findViewById<EditText>(R.id.ed_pass_1)
                    val instance4 = HideReturnsTransformationMethod.getInstance()
                    edPass14.transformationMethod = instance4
                    dialog2.findViewById<ImageView>(R.id.iv_eye_1).setImageResource(R.drawable.ic_password_show)
                    return
                }
                // A field with no transformation method, or any other one, keeps its current text
                // display and icon.
                return
            }
        }
    }
}
