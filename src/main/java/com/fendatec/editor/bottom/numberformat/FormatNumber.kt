/*
 * Builds the number format panel for a spreadsheet cell: initLayout reads the selected cell's
 * format back into a decimal-places wheel and two checks, and any change to the checks calls
 * updateNbrFormatNumber, which writes a new pattern from formatNumber to the selected cell. The
 * wheel's rows are themselves formatNumber patterns, from zero to ten decimals.
 */
package com.fendatec.editor.bottom.numberformat

import android.content.Context
import androidx.recyclerview.widget.PagerSnapHelper
import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.editor.activity.FontScrollListener
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref

/**
 * Number format panel: a wheel of decimal places, a thousands separator check and a scientific
 * check, all writing the selected cell's format.
 */
class FormatNumber(
    override val context: Context,
    override val excelDocumentView: DocumentViewXls,
    override val mBinding: LayoutReadCustomExcelNbrFormatBinding
) : BaseFormat(context, mBinding) {

    override fun initLayout() {
        val current = excelDocumentView.selectedCellFormat ?: ""
        // Counts the zeros right after the first dot: "#,##0.00" and "0.00E+00" both give 2, and a
        // format with no dot, or no format at all, gives 0.
        val decimals = current.substringAfter('.', "").takeWhile { it == '0' }.length
        mBinding.run {
            textWheelFirst.visible()
            textWheelFirst.text = context.getString(R.string.decimal_places)
            frameWheelFirst.visible()
            dividerFirst.visible()
            layoutCheckFirst.visible()
            textCheckFirst.text = context.getString(R.string.use_thousands_separator)
            layoutCheckSecond.visible()
            textCheckSecond.text = context.getString(R.string.scientific)
            // The checks are restored from the current pattern here, before their listeners are
            // attached below.
            checkboxFirst.isChecked = current.contains(",")
            checkboxSecond.isChecked = current.contains("E+")

            val adapter = FontSizeAdapter(mainColorFilter, 2)
            adapter.set((0 until MAX_DECIMALS).map { formatNumber(it, false, false) })
            adapter.selectedItem = decimals
            wheelFirst.adapter = adapter
            // PagerSnapHelper refuses to attach while the RecyclerView already has a fling
            // listener, so any earlier one is cleared first; scroll listeners are cleared too, so
            // reopening the panel does not stack them.
            wheelFirst.onFlingListener = null
            wheelFirst.clearOnScrollListeners()
            PagerSnapHelper().attachToRecyclerView(wheelFirst)
            wheelFirst.scrollToPosition(decimals)
            val itemHeight = context.resources.getDimension(R.dimen._38sdp)
            // Starts the scroll offset at the selected row, for example 3 decimals times the row
            // height, to match the scrollToPosition above.
            val scrollY = Ref.IntRef().apply { element = (decimals * itemHeight).toInt() }
            wheelFirst.addOnScrollListener(FontScrollListener(scrollY, itemHeight, adapter, this@FormatNumber, checkboxFirst, checkboxSecond, 4))
            checkboxFirst.setOnCheckedChangeListener { _, _ ->
                updateNbrFormatNumber(adapter.selectedItem, checkboxFirst.isChecked, checkboxSecond.isChecked)
            }
            checkboxSecond.setOnCheckedChangeListener { _, _ ->
                updateNbrFormatNumber(adapter.selectedItem, checkboxFirst.isChecked, checkboxSecond.isChecked)
            }
        }
    }

    fun updateNbrFormatNumber(decimals: Int, thousands: Boolean, scientific: Boolean) {
        // Clamps the wheel position to 0..10, so 12 becomes 10 and -1 becomes 0.
        excelDocumentView.setSelectedCellFormat(formatNumber(decimals.coerceIn(0, MAX_DECIMALS - 1), thousands, scientific))
    }

    companion object {
        const val MAX_DECIMALS = 11

        /** "0", "0.00", "#,##0.00" or "0.00E+00": the scientific form leaves out the separator. */
        @JvmStatic
        fun formatNumber(decimals: Int, thousands: Boolean, scientific: Boolean): String {
            val fraction = if (decimals > 0) "." + "0".repeat(decimals) else ""
            return when {
                // Scientific is checked first, so it wins over thousands: (2, true, true) gives
                // "0.00E+00", while (0, true, false) gives "#,##0".
                scientific -> "0" + fraction + "E+00"
                thousands -> "#,##0" + fraction
                else -> "0" + fraction
            }
        }
    }
}
