/*
 * Tracks a wheel's vertical scroll offset and, when scrolling stops, turns it into a row index and
 * applies it. classId decides what the fourth argument is: a FontSizeAdapter whose highlight
 * moves, a FormatAccounting whose adapter is updated before updateFormat runs, or a FormatCurrency
 * whose date-adapter selection becomes the cell format.
 */
package com.fendatec.editor.bottom.numberformat

import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.bottom.numberformat.viewholder.WheelDateFormatAdapter
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class FormatCurrencyScrollListener(
    private val countryScrollY: Ref.IntRef,
    private val itemHeight: Float,
    private val currencyAdapter: Any,
    private val classId: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Adds the signed dy to the shared IntRef, so the total is the wheel's pixel offset from
        // its top.
        countryScrollY += dy
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (classId) {
            0 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currencyAdapter = currencyAdapter as FontSizeAdapter
                    recyclerView.post {
                        // With itemHeight 100 and an offset of 230, 2.3 rounds to row 2. Posting
                        // defers the adapter change until after this callback returns.
                        val position = (countryScrollY.element / itemHeight).roundToInt()
                        if (currencyAdapter.selectedItem != position) {
                            currencyAdapter.selectedItem = position
                            currencyAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            1 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currencyAdapter = currencyAdapter as FormatAccounting
                    recyclerView.post {
                        val position = (countryScrollY.element / itemHeight).roundToInt()

                        // A null inner adapter still counts as a change, so updateFormat runs in
                        // that case too.
                        if (currencyAdapter.currencyAdapter == null
                            ||
                            currencyAdapter.currencyAdapter!!.selectedItem != position
                        ) {
                            currencyAdapter.currencyAdapter?.selectedItem = position
                            currencyAdapter.currencyAdapter?.notifyDataSetChanged()
                            currencyAdapter.updateFormat()
                        }
                    }
                }
            }

            else -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currencyAdapter = currencyAdapter as FormatCurrency
                    recyclerView.post {
                        val position = (countryScrollY.element / itemHeight).roundToInt()

                        if (currencyAdapter.negativeFormat == null
                            ||
                            (currencyAdapter.negativeFormat as WheelDateFormatAdapter).selectedItem != position
                        ) {
                            (currencyAdapter.negativeFormat as WheelDateFormatAdapter?)?.selectedItem = position
                            (currencyAdapter.negativeFormat as WheelDateFormatAdapter?)?.notifyDataSetChanged()
                            // The chosen cleaned pattern, such as yyyy-mm-dd at ISO row 0, is
                            // written as the cell's format.
                            val item = (currencyAdapter.negativeFormat as WheelDateFormatAdapter?)
                                ?.getItemAt(position) as String?
                            currencyAdapter.excelDocumentView.selectedCellFormat = item
                        }
                    }
                }
            }
        }
    }

    /**
     * Needed because the fields are val: += on a val resolves only to a plusAssign operator, which
     * here changes the IntRef in place.
     */
    private operator fun Ref.IntRef.plusAssign(i: Int) {
        this.element += i
    }
}
