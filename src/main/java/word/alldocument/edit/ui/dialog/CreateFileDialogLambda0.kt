/*
 * Dismiss listener that reports the dialog closing to a DialogActionCallback. classId 0 sends
 * false and every other value sends true. A null callback is skipped.
 */
package word.alldocument.edit.ui.dialog

import android.content.DialogInterface

public final  class CreateFileDialogLambda0(val callback: DialogActionCallback<Boolean>?, val classId: Int)
  : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when(this.classId) {
            0 -> {
                callback?.onDismiss(false)
            }
            1 -> {
                callback?.onDismiss(true)
            }
            else -> {
                callback?.onDismiss(true)
            }
        }
    }
}
