/*
 * A click listener that closes the dialog it was built with each time the attached view is
 * clicked, and never reads the clicked view itself.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.view.View

/**
 * All branches dismiss the dialog, so any integer is accepted and classId does not change
 * the result.
 */
class DialogCloseClickListener(
    @JvmField val dialog: Dialog,
    @JvmField val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ids 0 to 4 and the else branch run the same dismiss-and-return, so the branch taken has
        // no effect on the result.
        when (this.classId) {
            0 -> {
                this.dialog.dismiss()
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
            else -> {
                this.dialog.dismiss()
                return
            }
        }
    }
}
