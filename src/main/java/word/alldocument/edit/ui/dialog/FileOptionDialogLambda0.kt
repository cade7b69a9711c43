/*
 * One click listener class serves all the file option rows, and classId picks the action: 0
 * favourite, 1 shortcut, 2 information, 3 share, 4 delete, and any other value restore. Each
 * action calls the matching OptionClickListener method with the dialog's file or its path, then
 * dismisses dialog1. Delete dismisses only when onDelete returns true.
 */
package word.alldocument.edit.ui.dialog

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class FileOptionDialogLambda0(
    val listener: FileOptionDialog.OptionClickListener,
    val dialog: FileOptionDialog,
    val dialog1: BottomSheetDialog,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.classId) {
            0 -> {
                listener.onFavorite(dialog.file)
                dialog1.dismiss()
            }

            1 -> {
                listener.onCreateShortcut(dialog.file.path)
                dialog1.dismiss()
            }

            2 -> {
                listener.onInformation(dialog.file.path)
                dialog1.dismiss()
            }

            3 -> {
                listener.onShare(dialog.file.path)
                dialog1.dismiss()
            }

            4 -> {
                if (listener.onDelete(dialog.file)) {
                    dialog1.dismiss()
                }
            }

            else -> {
                listener.onRestore(dialog.file)
                dialog1.dismiss()
            }
        }
    }
}
