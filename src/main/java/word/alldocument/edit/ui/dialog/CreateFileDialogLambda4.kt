/*
 * Click listener that dismisses the given BottomSheetDialog. classId picks a branch, but every
 * value runs the same dismiss.
 */
package word.alldocument.edit.ui.dialog

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

public final  class CreateFileDialogLambda4(val dialog: BottomSheetDialog, val classId: Int)
  : View.OnClickListener {
    override fun onClick(view: View) {
        when(this.classId) {
        0 -> {
            dialog.dismiss()
        }
        else -> {
            dialog.dismiss()
        }
    }
    }
}
