package word.alldocument.edit.base

import android.app.Dialog
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.ui.dialog.EventOneTimeSmallDialog

class CloseDialogCallback(private val activity: BaseActivity) : DialogActionCallback<Dialog>() {
    // Closing the one-time offer shows the smaller closing offer in its place.
    override fun onClose() {
        EventOneTimeSmallDialog("close").createDialog(activity, null).show()
    }
}
