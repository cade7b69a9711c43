/*
 * Converts the offset gathered by FontScrollListener into a row index and applies it only when it
 * differs from the adapter's current selection. Branches 0 and 1 set the font name or size on the
 * document view and then refresh the BottomEditFragment. Branch 2 builds a currency cell format,
 * branch 3 replaces the list of a second format wheel, and any other id hands the index to
 * FormatNumber. Each branch updates selectedItem and calls notifyDataSetChanged before it applies
 * the change.
 */
package com.fendatec.editor.activity

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.artifex.sonui.editor.DocumentViewOffice
import com.fendatec.editor.bottom.BottomEditFragment
import com.fendatec.editor.bottom.numberformat.FormatCurrency
import com.fendatec.editor.bottom.numberformat.FormatNumber
import com.fendatec.editor.bottom.numberformat.viewholder.WheelDateFormatAdapter
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Snaps a wheel to the item nearest the accumulated scroll offset and applies the new selection.
class FontScrollRunnable(
    private val scrollY: Ref.IntRef,
    private val itemHeight: Float,
    private val adapter: FontSizeAdapter,
    private val extra1: Any?,
    private val extra2: Any?,
    private val extra3: Any?,
    private val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                val docView = extra1 as DocumentViewOffice
                val fontList = extra2 as List<*>
                val fragment = extra3 as DocEditorFragment
                // Int divided by Float gives the nearest row. With itemHeight 40f, an offset of 95
                // gives 2.375 and rounds to 2, while an offset of 100 gives 2.5 and rounds to 3.
                val index = (scrollY.element / itemHeight).roundToInt()
                // Returning early when nothing changed avoids applying the same font again and
                // rebinding the rows when the wheel settles on the row already selected.
                if (index == adapter.selectedItem) return
                adapter.selectedItem = index
                adapter.notifyDataSetChanged()
                docView.setSelectionFontName(fontList[index] as String)
                // The first BottomEditFragment in the fragment's list is refreshed. If the adapter
                // or list is null, or no such fragment exists, the refresh is skipped.
                val bottom = fragment.listFragmentAdapter?.listFragment
                    ?.firstOrNull { it is BottomEditFragment } as? BottomEditFragment
                bottom?.updateFontUI(docView)
            }
            1 -> {
                val docView = extra1 as DocumentViewOffice
                val sizeList = extra2 as ArrayList<*>
                val fragment = extra3 as DocEditorFragment
                val index = (scrollY.element / itemHeight).roundToInt()
                if (index == adapter.selectedItem) return
                adapter.selectedItem = index
                adapter.notifyDataSetChanged()
                // Reading through Number accepts sizes stored as any numeric type.
                docView.setSelectionFontSize((sizeList[index] as Number).toDouble())
                val bottom = fragment.listFragmentAdapter?.listFragment
                    ?.firstOrNull { it is BottomEditFragment } as? BottomEditFragment
                bottom?.updateFontUI(docView)
            }
            // The scrolled wheel picks the negative-number pattern, and the other wheel's current
            // selection supplies the currency symbol.
            2 -> {
                val formatCurrency = extra1 as FormatCurrency
                val currencyAdapter = extra2 as FontSizeAdapter
                val cbDecimals = extra3 as CheckBox
                val index = (scrollY.element / itemHeight).roundToInt()
                if (adapter.selectedItem == index) return
                adapter.selectedItem = index
                adapter.notifyDataSetChanged()
                val currencySymbol = currencyAdapter.getItemAt(currencyAdapter.selectedItem) as String
                val includeDecimals = cbDecimals.isChecked
                // currencies is read as a list of pairs. The first pair whose first value equals
                // the symbol gives the code, and if no pair matches, the code is empty.
                val currencyPair = (formatCurrency.currencies as List<*>)
                    .asSequence()
                    .firstOrNull { (it as Pair<*, *>).first == currencySymbol } as Pair<*, *>?
                val currencyCode = (currencyPair?.second as String?).orEmpty()
                val numberPart = currencyCode.let {
                    // With decimals checked, every "#,##0" in the code becomes "#,##0.00".
                    // Otherwise the code is left as it is.
                    if (includeDecimals) it.replace("#,##0", "#,##0.00") else it
                }
                // The chosen pattern's "DEC" placeholder is replaced by the number part, and the
                // result is applied to the selected cells.
                val formatCode = ((formatCurrency.negativeFormat as List<*>)[index] as String).replace("DEC", numberPart)
                formatCurrency.excelDocumentView.setSelectedCellFormat(formatCode)
            }
            // Choosing a currency rebuilds the format wheel with that currency's formats, selects
            // its first row and applies it right away.
            3 -> {
                val idx = extra1 as Ref.IntRef
                val formatCurrency = extra2 as FormatCurrency
                val recyclerView = extra3 as RecyclerView
                val index = (scrollY.element / itemHeight).roundToInt()
                if (adapter.selectedItem == index) return
                adapter.selectedItem = index
                adapter.notifyDataSetChanged()
                // Set to 0 to match the new list, whose selection starts at row 0.
                idx.element = 0
                // Here currencies is read as a map keyed by the selected item, and a missing key
                // passes null to cleanupFormat.
                val formats = FormatCurrency.cleanupFormat(
                    (formatCurrency.currencies as HashMap<*, *>)[adapter.getItemAt(index)] as List<String>?
                )
                WheelDateFormatAdapter(formatCurrency.context).also {
                    recyclerView.adapter = it
                    it.set(formats)
                    it.selectedItem = 0
                    // The new adapter is stored on formatCurrency, so later reads of
                    // negativeFormat see the rebuilt list.
                    formatCurrency.negativeFormat = it
                    val selectedFmt = it.getItemAt(it.selectedItem) as String
                    formatCurrency.excelDocumentView.setSelectedCellFormat(selectedFmt)
                }
            }
            else -> {
                val formatNumber = extra1 as FormatNumber
                val cbThousands = extra2 as CheckBox
                val cbScientific = extra3 as CheckBox
                val index = (scrollY.element / itemHeight).roundToInt()
                if (adapter.selectedItem == index) return
                adapter.selectedItem = index
                adapter.notifyDataSetChanged()
                // The new index and both checkbox states go to updateNbrFormatNumber, which builds
                // and applies the format.
                formatNumber.updateNbrFormatNumber(
                    adapter.selectedItem,
                    cbThousands.isChecked,
                    cbScientific.isChecked
                )
            }
        }
    }
}
