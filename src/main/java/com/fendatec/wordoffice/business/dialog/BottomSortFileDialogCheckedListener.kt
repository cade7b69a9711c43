/*
 * Keeps a sort dialog's radio buttons in two exclusive groups and writes the checked choice into a
 * SortViewType. Each instance is tied to one button through typeClick. Values 0 to 3 pick the sort
 * key: name, date, size or type. The value 4 picks ascending order, and any other value picks
 * descending. When its button becomes checked, the listener sets the matching field on
 * sortFileType and unchecks the other buttons of the same group. Unchecking does nothing.
 */
package com.fendatec.wordoffice.business.dialog

import android.widget.CompoundButton
import com.fendatec.wordoffice.databinding.DialogSortBinding
import com.fendatec.wordoffice.model.OrderByType
import com.fendatec.wordoffice.model.SortType
import com.fendatec.wordoffice.model.SortViewType

/**
 * sortFileType is changed in place, so any holder of the same object sees the latest choice
 * without reading it back from the views.
 */
class BottomSortFileDialogCheckedListener(
    private val typeClick: Int,
    private val binding: DialogSortBinding,
    private val sortFileType: SortViewType
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        when (typeClick) {
            0 -> {
                // Only a check acts here. Unchecking the siblings below can call their listeners
                // with isChecked false, and every branch ignores that, so the calls do not loop.
                if (isChecked) {
                    sortFileType.sortType = SortType.SORT_BY_NAME
                    binding.run {
                        rbSortDate.isChecked = false
                        rbSortSize.isChecked = false
                        rbSortType.isChecked = false
                    }
                }

            }
            1 -> {
                if (isChecked) {
                    sortFileType.sortType = SortType.SORT_BY_DATE
                    binding.run {
                        rbSortName.isChecked = false
                        rbSortSize.isChecked = false
                        rbSortType.isChecked = false
                    }
                }
            }
            2 -> {
                if (isChecked) {
                    sortFileType.sortType = SortType.SORT_BY_SIZE
                    binding.run {
                        rbSortName.isChecked = false
                        rbSortDate.isChecked = false
                        rbSortType.isChecked = false
                    }
                }
            }
            3 -> {
                if (isChecked) {
                    sortFileType.sortType = SortType.SORT_BY_TYPE
                    binding.run {
                        rbSortName.isChecked = false
                        rbSortDate.isChecked = false
                        rbSortSize.isChecked = false
                    }
                }
            }
            // The order group has two buttons, so each order branch unchecks just the opposite
            // one.
            4 -> {
                if (isChecked) {
                    sortFileType.orderType = OrderByType.ORDER_ASC
                    binding.rbOrderDesc.isChecked = false
                }
            }
            else -> {
                // Every typeClick outside 0 to 4 lands here, so both 5 and -1 mean descending.
                if (isChecked) {
                    sortFileType.orderType = OrderByType.ORDER_DESC
                    binding.rbOrderAsc.isChecked = false

                }
            }
        }
    }

}
