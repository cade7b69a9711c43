package word.alldocument.edit.extension

import com.google.android.material.bottomsheet.BottomSheetDialog
import word.alldocument.edit.ui.dialog.DialogActionCallback

/**
 * Closes the file option sheet once its PDF has been given a password.
 */
class ShowOptionCallback(private val dialog: BottomSheetDialog) : DialogActionCallback<Boolean>() {
    override fun onClickEvent(it: Boolean) {
        dialog.dismiss()
    }
}
