/*
 * A click listener that closes its dialog when the attached view is clicked, with one id variant
 * that first checks whether the dialog is on screen.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.view.View

/**
 * Only classId 1 checks isShowing before dismissing. Every other value dismisses
 * unconditionally.
 */
class DialogSafeDismissClickListener(
    @JvmField val dialog: Dialog,
    @JvmField val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.classId) {
            0 -> {
                this.dialog.dismiss()
                return
            }
            1 -> {
                val dialog = this.dialog
                // With id 1, a dialog that is already hidden is left alone and the click has no
                // effect.
                if (dialog.isShowing) {
                    dialog.dismiss()
                    return
                }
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
            else -> {
                this.dialog.dismiss()
                return
            }
        }
    }
}
