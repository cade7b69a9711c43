/*
 * Commits the sort sheet's choices. It reads the view, sort and order codes from IntRef boxes at
 * tap time, so it sees any changes made after construction. It stores each code under its own key
 * in the private preferences file, notifies the owner and closes the sheet.
 */
package word.alldocument.edit.ui.dialog

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import word.alldocument.edit.extension.OnSortChangeListener

class SortConfirmClickListener(
    private val context: Context,
    private val dialog: BottomSheetDialog,
    private val viewType: Ref.IntRef,
    private val currentSortType: Ref.IntRef,
    private val orderType: Ref.IntRef,
    private val owner: OnSortChangeListener
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // apply() returns before the disk write finishes, so the owner below is notified from the
        // same in-memory values, not from reloaded preferences.
        context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
            .edit()
            .putInt("itemViewType", viewType.element)
            .apply()
        context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
            .edit()
            .putInt("itemSort", currentSortType.element)
            .apply()
        context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
            .edit()
            .putInt("itemOrder", orderType.element)
            .apply()
        owner.onConfirmChange(
            currentSortType.element,
            orderType.element,
            viewType.element
        )
        // Dismissal comes last, so the owner has the new values before the sheet closes.
        dialog.dismiss()
    }

}
