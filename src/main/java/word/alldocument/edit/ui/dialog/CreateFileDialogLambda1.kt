/*
 * Show listener that calls onClickEvent(true) when the dialog appears, and does nothing for a null
 * callback.
 */
package word.alldocument.edit.ui.dialog

import android.content.DialogInterface

public final  class CreateFileDialogLambda1(val callback: DialogActionCallback<Boolean>?)
  : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        callback?.onClickEvent(true)
    }
}
