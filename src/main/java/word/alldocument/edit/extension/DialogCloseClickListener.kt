package word.alldocument.edit.extension

import android.app.Dialog
import android.view.View

/**
 * All branches dismiss the dialog, so any integer is accepted and switching_field does not change
 * the result.
 */
class DialogCloseClickListener(
    @JvmField val dialog: Dialog,
    @JvmField val switching_field: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.switching_field) {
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
