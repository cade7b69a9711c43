package word.alldocument.edit.extension

import com.google.android.material.bottomsheet.BottomSheetDialog

import word.alldocument.edit.ui.dialog.DialogActionCallback

/**
 * Dismisses on any click event. The Boolean is ignored.
 */
class OptionDialogActionCallback(private val dialog: BottomSheetDialog) : DialogActionCallback<Boolean>() {
    override fun onClickEvent(event: Boolean) {
        dialog.dismiss()
    }
}
