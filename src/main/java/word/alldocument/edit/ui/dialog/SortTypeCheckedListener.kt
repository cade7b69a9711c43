/*
 * When its button is checked, writes 4 as the sort code and unchecks the name, date and size
 * buttons, leaving one sort choice on.
 */
package word.alldocument.edit.ui.dialog

import android.widget.CompoundButton
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref

class SortTypeCheckedListener(
    private val currentSortType: Ref.IntRef,
    private val dialog: BottomSheetDialog
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Unchecks are ignored, so clearing the other buttons cannot feed back into this handler.
        if (isChecked) {
            currentSortType.element = 4
            (dialog.findViewById<RadioButton>(R.id.rb_sort_name))?.isChecked = !isChecked
            (dialog.findViewById<RadioButton>(R.id.rb_sort_date))?.isChecked = !isChecked
            (dialog.findViewById<RadioButton>(R.id.rb_sort_size))?.isChecked = !isChecked
        }
    }
}
