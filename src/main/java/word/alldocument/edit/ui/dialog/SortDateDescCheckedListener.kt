/*
 * Handles a radio button whose role is set by classId. With 0, a check writes 2 and unchecks the
 * date, size and type buttons. With any other value, a check writes 1 and unchecks the
 * descending-order button.
 */
package word.alldocument.edit.ui.dialog

import android.widget.CompoundButton
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref

class SortDateDescCheckedListener(
    private val selected: Ref.IntRef,
    private val dialog: BottomSheetDialog,
    private val classId: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (classId) {
            0 -> {
                // Only a check acts. Unchecking the others fires their listeners with false, which
                // this guard turns into no-ops, so the callbacks cannot loop.
                if (isChecked) {
                    selected.element = 2
                    (dialog.findViewById<RadioButton>(R.id.rb_sort_date))?.isChecked = !isChecked
                    (dialog.findViewById<RadioButton>(R.id.rb_sort_size))?.isChecked = !isChecked
                    (dialog.findViewById<RadioButton>(R.id.rb_sort_type))?.isChecked = !isChecked
                }
            }
            else -> {
                if (isChecked) {
                    selected.element = 1
                    (dialog.findViewById<RadioButton>(R.id.rb_order_desc))?.isChecked = !isChecked
                }
            }
        }
    }
}
