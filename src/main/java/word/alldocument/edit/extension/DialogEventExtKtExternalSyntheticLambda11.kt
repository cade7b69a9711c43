/*
 * Click listener for a three-row package picker in a dialog. It stores the chosen index in a
 * shared mutable holder, marks the clicked view selected and clears the other two rows.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref

// Selects a package and deselects the other two options; classId tells which option was clicked.
class DialogEventExtKtExternalSyntheticLambda11(
    private val packageSelected: Ref.IntRef,
    private val packageIndex: Int,
    private val dialog: Dialog,
    private val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // packageSelected is a Ref.IntRef, so any other code holding the same object sees
                // the index written here.
                this.packageSelected.element = this.packageIndex
                view.isSelected = true
                // Each id clears the two rows not tied to it. Id 0 clears monthly and lifetime, id
                // 1 clears trial and lifetime, and other ids clear trial and monthly. The dialog's
                // layout must contain these ids, because a null result makes the property set
                // throw.
                this.dialog.findViewById<LinearLayout>(R.id.ln_monthly).isSelected = false
                this.dialog.findViewById<LinearLayout>(R.id.ln_lifetime).isSelected = false
            }
            1 -> {
                this.packageSelected.element = this.packageIndex
                view.isSelected = true
                this.dialog.findViewById<LinearLayout>(R.id.ln_trial_day).isSelected = false
                this.dialog.findViewById<LinearLayout>(R.id.ln_lifetime).isSelected = false
            }
            else -> {
                this.packageSelected.element = this.packageIndex
                view.isSelected = true
                this.dialog.findViewById<LinearLayout>(R.id.ln_trial_day).isSelected = false
                this.dialog.findViewById<LinearLayout>(R.id.ln_monthly).isSelected = false
            }
        }
    }
}
