/*
 * Click listener that invokes the stored callback and then dismisses the dialog, in that order.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.view.View

class DialogExtKtExternalSyntheticLambda19(val callback: Function0<*>, val dialog: Dialog, val classId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val callback = this.callback
        val alertDialog = this.dialog
        // All three branches (0, 1 and the rest) do the same thing, so the value of classId does
        // not alter the behaviour.
        when (this.classId) {
            0 -> {
                callback.invoke()
                alertDialog.dismiss()
                return
            }
            1 -> {
                callback.invoke()
                alertDialog.dismiss()
                return
            }
            else -> {
                callback.invoke()
                alertDialog.dismiss()
                return
            }
        }
    }
}
