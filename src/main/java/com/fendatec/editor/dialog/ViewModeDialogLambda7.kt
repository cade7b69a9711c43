/*
 * Checked-change listener shared by the view mode sheet and the sort dialog, with two untyped
 * captured objects whose types depend on the id. Id 0 expects a BotsheetViewModeBinding and a
 * ViewModeDialog. All other ids expect a SortViewType and a DialogSortBinding, and a wrong pairing
 * fails at the cast. The sort ids keep their radio buttons mutually exclusive by hand: checking
 * one records the choice in SortViewType and unchecks the rest of its group.
 */
package com.fendatec.editor.dialog

import android.widget.CompoundButton
import android.widget.Toast
import com.fendatec.wordoffice.databinding.BotsheetViewModeBinding
import com.fendatec.wordoffice.databinding.DialogSortBinding
import com.fendatec.wordoffice.model.OrderByType
import com.fendatec.wordoffice.model.SortType
import com.fendatec.wordoffice.model.SortViewType
import com.officedocument.word.docx.document.viewer.R

class ViewModeDialogLambda7 (private val `$id`:Int,private val first: Any,private val second:Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (`$id`) {
            0 -> {
                val binding=first as BotsheetViewModeBinding
                val dialog=second as ViewModeDialog
                // The box is forced back off whatever isChecked is, so continuous scrolling cannot
                // stay checked from this sheet.
                binding.checkboxContinuousScrolling.isChecked = false
                Toast.makeText(dialog.context, R.string.coming_soon, Toast.LENGTH_SHORT).show()
            }

            1->{
                val type:SortViewType= first as SortViewType
                val binding=second as DialogSortBinding
                // Only the newly checked button acts. The uncheck events set off below arrive with
                // isChecked false and change nothing.
                if (isChecked) {
                    type.setSortType( SortType.SORT_BY_NAME)
                    // For example, picking name clears date, size and type, leaving one sort
                    // button checked.
                    binding.rbSortDate.isChecked = false
                    binding.rbSortSize.isChecked = false
                    binding.rbSortType.isChecked = false
                }
            }
            2->{
                val type:SortViewType= first as SortViewType
                val binding=second as DialogSortBinding
                if (isChecked) {
                    type.setSortType(SortType.SORT_BY_DATE)
                    binding.rbSortName.isChecked = false
                    binding.rbSortSize.isChecked = false
                    binding.rbSortType.isChecked = false
                }
            }
            3->{
                val type:SortViewType= first as SortViewType
                val binding=second as DialogSortBinding
                if (isChecked) {
                    type.setSortType(SortType.SORT_BY_SIZE)
                    binding.rbSortName.isChecked = false
                    binding.rbSortDate.isChecked = false
                    binding.rbSortType.isChecked = false
                }
            }
            4->{
                val type:SortViewType= first as SortViewType
                val binding=second as DialogSortBinding
                if (isChecked) {
                    type.setSortType(SortType.SORT_BY_TYPE)
                    binding.rbSortName.isChecked = false
                    binding.rbSortDate.isChecked = false
                    binding.rbSortSize.isChecked = false
                }
            }
            // Ids 5 and else form a separate two-button order group, ascending against descending,
            // independent of the sort-type buttons.
            5->{
                val type:SortViewType= first as SortViewType
                val binding=second as DialogSortBinding
                if (isChecked) {
                    type.setOrderType(OrderByType.ORDER_ASC)
                    binding.rbOrderDesc.isChecked = false
                }
            }
            else -> {
                val type:SortViewType= first as SortViewType
                val binding=second as DialogSortBinding
                if (isChecked) {
                    type.setOrderType(OrderByType.ORDER_DESC)
                    binding.rbOrderAsc.isChecked = false
                }
            }
        }
    }


}
