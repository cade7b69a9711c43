/*
 * Every mode divides the accumulated scroll offset by the item height and rounds it to get the
 * index of the centred row. It acts only when that index differs from the adapter's current
 * selection, so repeated idle callbacks at the same offset do nothing. The loosely typed office,
 * list and second arguments are cast differently in each mode: 0 and 1 set the selection's font
 * name or size, 2 applies a currency format, 3 rebuilds the date-format wheel for a country, and
 * other values update number formatting.
 */
package com.fendatec.editor.activity

import android.widget.CheckBox
import com.fendatec.wordoffice.base.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.artifex.sonui.editor.DocumentViewOffice
import com.fendatec.editor.bottom.BottomEditFragment
import com.fendatec.editor.bottom.numberformat.FormatCurrency
import com.fendatec.editor.bottom.numberformat.FormatDateTime
import com.fendatec.editor.bottom.numberformat.FormatNumber
import com.fendatec.editor.bottom.numberformat.viewholder.WheelDateFormatAdapter
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.editor.bottom.viewholder.LineStyleAdapter
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Snaps a wheel list to the item nearest the scroll offset; classId picks which wheel it serves.
class DocEditorFragmentScrollRunnable(
    private val scrollY: Ref.IntRef, private val itemHeight: Float, private val adapter: ListAdapter<*, *>,
    private val office: Any, private val list: Any, private val second: Any, private val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                // Int divided by Float gives a Float; example: offset 245 with itemHeight 50 gives
                // 4.9, which rounds to index 5.
                val itemPos = (scrollY.element / itemHeight).roundToInt()
                if (itemPos != (adapter as FontSizeAdapter).selectedItem) {
                    adapter.selectedItem = itemPos
                    // A full refresh redraws the highlight on the newly selected row.
                    adapter.notifyDataSetChanged()
                    (office as DocumentViewOffice).setSelectionFontName(
                        (list as List<*>)[itemPos] as String
                    )
                    // The edit tab, if it is among the pager fragments, refreshes its font
                    // controls from the document's new state.
                    val fragment = (second as DocEditorFragment).listFragmentAdapter?.listFragment
                        ?.firstOrNull { it is BottomEditFragment } as? BottomEditFragment
                    fragment?.updateFontUI(office)
                }
            }
            1 -> {
                val itemPos = (scrollY.element / itemHeight).roundToInt()
                if (itemPos != (adapter as FontSizeAdapter).selectedItem) {
                    adapter.selectedItem = itemPos
                    adapter.notifyDataSetChanged()
                    (office as DocumentViewOffice).setSelectionFontSize(
                        ((list as ArrayList<*>)[itemPos] as Number).toInt()
                    )
                    val fragment = (second as DocEditorFragment).listFragmentAdapter?.listFragment
                        ?.firstOrNull { it is BottomEditFragment } as? BottomEditFragment
                    fragment?.updateFontUI(office)
                }
            }
            2 -> {
                val itemPos = (scrollY.element / itemHeight).roundToInt()
                if ((adapter as LineStyleAdapter).selectedItem != itemPos) {
                    adapter.selectedItem = itemPos
                    adapter.notifyDataSetChanged()
                    val currencyStore = list as LineStyleAdapter
                    // The currency name comes from the selection of the adapter passed as list,
                    // while itemPos indexes the negative-number patterns.
                    val currencyName = currencyStore.currentList[currencyStore.selectedItem]
                    // An unknown currency name falls back to an empty format string.
                    val currencyFormat =
                        (office as FormatCurrency).currencies.firstOrNull { it.first == currencyName }?.second
                            ?: ""
                    // Each negative pattern holds a DEC placeholder replaced by the currency
                    // format; when the checkbox is checked, #,##0 is first widened so that #,##0
                    // becomes #,##0.00.
                    office.excelDocumentView.setSelectedCellFormat(
                        office.negativeFormat[itemPos].replace(
                            "DEC",
                            if ((second as CheckBox).isChecked) currencyFormat.replace("#,##0", "#,##0.00") else currencyFormat
                        )
                    )
                }
            }
            3 -> {
                val itemPos = (scrollY.element / itemHeight).roundToInt()
                if ((adapter as LineStyleAdapter).selectedItem != itemPos) {
                    adapter.selectedItem = itemPos
                    adapter.notifyDataSetChanged()
                    (office as Ref.IntRef).element = 0
                    val itemCountry =
                        (list as FormatDateTime).hashCountry[adapter.currentList[itemPos]] as List<String>
                    val itemCountryAdjust = FormatDateTime.cleanupFormat(itemCountry)
                    // A fresh adapter replaces the one on the detail RecyclerView and is stored
                    // back on the FormatDateTime as detailCountryAdapter.
                    val mAdapter = WheelDateFormatAdapter(list.mainColorFilter, null)
                    (second as RecyclerView).adapter = mAdapter
                    mAdapter.set(itemCountryAdjust)
                    mAdapter.selectedItem = 0
                    list.detailCountryAdapter = mAdapter
                    // The cell format is set to the first cleaned entry, matching selection 0, so
                    // the cleaned list must not be empty.
                    list.excelDocumentView.setSelectedCellFormat(
                        itemCountryAdjust[0]
                    )
                }
            }
            else -> {
                val itemPos = (scrollY.element / itemHeight).roundToInt()
                // Other modes treat office as FormatNumber and pass the new index along with the
                // states of the two checkboxes given as list and second.
                if ((adapter as LineStyleAdapter).selectedItem != itemPos) {
                    adapter.selectedItem = itemPos
                    adapter.notifyDataSetChanged()
                    (office as FormatNumber).updateNbrFormatNumber(
                        adapter.selectedItem,
                        (list as CheckBox).isChecked, (second as CheckBox).isChecked
                    )
                }
            }
        }
    }

}
