/*
 * Handles clicks on the sort dialog's list and grid toggle. A typeClick of 0 means list, and any
 * other value means grid. Each click puts the filled icon on the chosen option and the outline
 * icon on the other one. It then records the choice in sortFileType.viewType.
 */
package com.fendatec.wordoffice.business.dialog

import android.view.View
import com.fendatec.wordoffice.databinding.DialogSortBinding
import com.fendatec.wordoffice.model.SortViewType
import com.fendatec.wordoffice.model.ViewType
import com.officedocument.word.docx.document.viewer.R

class BottomSortFileDialogViewTypeAction(
    private val typeClick: Int,
    private val binding: DialogSortBinding,
    private val sortFileType: SortViewType
) :
    Function1<View, Unit> {
    /**
     * Both icons and the field are written on every click, so clicking the already chosen option
     * just writes the same state again.
     */
    override fun invoke(p1: View) {
        when (typeClick) {
            0 -> {
                binding.run {
                    ivViewList.setImageResource(R.drawable.ic_sort_list_fill)
                    ivViewGrid.setImageResource(R.drawable.ic_sort_grid)
                }
                sortFileType.viewType = ViewType.VIEW_TYPE_LIST
            }
            else -> {
                binding.run {
                    ivViewList.setImageResource(R.drawable.ic_sort_list)
                    ivViewGrid.setImageResource(R.drawable.ic_sort_grid_fill)
                }
                sortFileType.viewType = ViewType.VIEW_TYPE_GRID
            }
        }
    }
}
