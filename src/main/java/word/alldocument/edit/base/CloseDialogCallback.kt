package word.alldocument.edit.base

import android.app.Dialog

import app.core.shared.CloseOfferDialog
import app.core.shared.DialogCallback

class CloseDialogCallback(private val activity: BaseActivity) : DialogCallback() {
    override fun onDialogAction(data: Any?) {
        // A null or already dismissed dialog does nothing; a non-Dialog value throws
        // ClassCastException.
        val dialog = data as Dialog?
        if (dialog?.isShowing == true) {
            CloseOfferDialog("close").createDialog(activity, DialogCloseCallback(dialog)).show()
        }
    }
}
