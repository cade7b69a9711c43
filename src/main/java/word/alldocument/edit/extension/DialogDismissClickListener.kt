/*
 * A click listener that dismisses the dialog it was given at construction on every click, whatever
 * view fired the event.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.view.View

/**
 * Every value of classId dismisses the dialog, including values outside 0 to 2.
 */
class DialogDismissClickListener(
    @JvmField val dialog: Dialog,
    @JvmField val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The three numbered branches and else are identical, each ending in dismiss followed by
        // return.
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
            else -> {
                this.dialog.dismiss()
                return
            }
        }
    }
}
