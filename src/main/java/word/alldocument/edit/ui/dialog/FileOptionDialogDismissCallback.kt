/*
 * Dismisses the given bottom sheet on any click event, ignoring the event's payload.
 */
package word.alldocument.edit.ui.dialog

import com.google.android.material.bottomsheet.BottomSheetDialog

class FileOptionDialogDismissCallback(private val dialog: BottomSheetDialog) :
    DialogActionCallback<Any?>() {
    override fun onClickEvent(o: Any?) {
        dialog.dismiss()
    }
}
