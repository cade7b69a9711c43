/*
 * Builds a bottom sheet preset to the saved view type, sort key and order, and returns it without
 * showing it. The three choices live in IntRef boxes shared by the radio listeners, the view-type
 * rows and the apply listener. Because the boxes are passed as objects, not values, apply receives
 * the latest taps. The initial radio checks are set before any listener is attached, so presetting
 * them fires none.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref
import word.alldocument.edit.extension.OnSortChangeListener
import word.alldocument.edit.extension.getItemOrder
import word.alldocument.edit.extension.getItemSort
import word.alldocument.edit.extension.getItemViewType

/** The sort sheet of the document lists: view type, sort key and order, confirmed to the activity that hosts the lists. */
class SortDialog {
    /**
     * T must be both an Activity and an OnSortChangeListener, so one caller object can be passed
     * wherever either is needed.
     */
    fun <T> createDialog(activity: T): BottomSheetDialog where T : Activity, T : OnSortChangeListener {
        val dialog = BottomSheetDialog(activity, R.style.BotSheetNoBackgroundStyle)
        dialog.setContentView(R.layout.dialog_sort)
        val viewType = Ref.IntRef().apply { element = getItemViewType(activity) }
        val sortType = Ref.IntRef().apply { element = getItemSort(activity) }
        val orderType = Ref.IntRef().apply { element = getItemOrder(activity) }
        // A saved key outside 1 to 4 finds no map entry, so no sort button starts checked; for
        // example, 0 leaves all four clear.
        mapOf(1 to R.id.rb_sort_date, 2 to R.id.rb_sort_name, 3 to R.id.rb_sort_size, 4 to R.id.rb_sort_type)[sortType.element]
            ?.let { dialog.findViewById<RadioButton>(it)?.isChecked = true }
        // Any saved order other than 2, including an unknown value, starts on ascending.
        dialog.findViewById<RadioButton>(if (orderType.element == 2) R.id.rb_order_desc else R.id.rb_order_asc)?.isChecked = true
        // Keys as sortDocumentsCoroutine reads them: 1 date, 2 name, 3 size, 4 type; order 1 or 2.
        dialog.findViewById<RadioButton>(R.id.rb_sort_name)?.setOnCheckedChangeListener(SortDateDescCheckedListener(sortType, dialog, 0))
        dialog.findViewById<RadioButton>(R.id.rb_sort_date)?.setOnCheckedChangeListener(SortNameAscCheckedListener(sortType, dialog, 0))
        dialog.findViewById<RadioButton>(R.id.rb_sort_size)?.setOnCheckedChangeListener(SortSizeCheckedListener(sortType, dialog))
        dialog.findViewById<RadioButton>(R.id.rb_sort_type)?.setOnCheckedChangeListener(SortTypeCheckedListener(sortType, dialog))
        // The order buttons reuse the same two listener classes, with 1 instead of 0, and write
        // orderType instead of sortType.
        dialog.findViewById<RadioButton>(R.id.rb_order_asc)?.setOnCheckedChangeListener(SortDateDescCheckedListener(orderType, dialog, 1))
        dialog.findViewById<RadioButton>(R.id.rb_order_desc)?.setOnCheckedChangeListener(SortNameAscCheckedListener(orderType, dialog, 1))
        // View type as the lists read it: 1 list, 2 grid; the chosen row shows its filled picture.
        val showViewType = {
            dialog.findViewById<ImageView>(R.id.iv_view_list)?.setImageResource(if (viewType.element == 1) R.drawable.ic_sort_list_fill else R.drawable.ic_sort_list)
            dialog.findViewById<ImageView>(R.id.iv_view_grid)?.setImageResource(if (viewType.element == 2) R.drawable.ic_sort_grid_fill else R.drawable.ic_sort_grid)
        }
        // Draws the saved view type once; a saved value other than 1 or 2 leaves both pictures
        // unfilled.
        showViewType()
        // Each row writes the shared box and redraws both pictures, so after a tap exactly one of
        // them is filled.
        dialog.findViewById<View>(R.id.ln_view_list)?.setOnClickListener { viewType.element = 1; showViewType() }
        dialog.findViewById<View>(R.id.ln_view_grid)?.setOnClickListener { viewType.element = 2; showViewType() }
        dialog.findViewById<TextView>(R.id.tv_sort_apply)
            ?.setOnClickListener(SortConfirmClickListener(activity, dialog, viewType, sortType, orderType, activity))
        // The caller must call show(); the sheet is only built here.
        return dialog
    }
}
