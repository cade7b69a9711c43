/*
 * On dismiss, this listener hides its view and reports true to its callback. Each constructor sets
 * only one of the two fields, so the other step is skipped through a safe call.
 */
package word.alldocument.edit.extension

import android.content.DialogInterface
import android.view.View

import word.alldocument.edit.ui.dialog.DialogActionCallback

class DialogDismissListener : DialogInterface.OnDismissListener {
    private var view: View? = null
    private var dialogCallback: DialogActionCallback<Boolean>? = null

    constructor(view: View?) {
        this.view = view
    }

    constructor(dialogCallback: DialogActionCallback<Boolean>?) {
        this.dialogCallback = dialogCallback
    }

    override fun onDismiss(dialog: DialogInterface?) {
        view?.gone()
        dialogCallback?.onDismiss(true)
    }
}
