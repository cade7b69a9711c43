/*
 * Steps a cell's percentage format through eleven fixed patterns to set its decimal places.
 * initLayout shows the current count, then wires increase and decrease buttons. Each click finds
 * the cell's current format in formats, moves one entry and writes the new pattern back to the
 * document view.
 */
package com.fendatec.editor.bottom.numberformat

import android.content.Context
import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

class FormatPercentage(override val context: Context, override val excelDocumentView: DocumentViewXls, override val mBinding: LayoutReadCustomExcelNbrFormatBinding) : BaseFormat(context, mBinding) {
    var currentFormatIndex = 0
    /**
     * Entry i has exactly i digits after "0.", so an index doubles as the decimal-place count
     * shown on the button.
     */
    val formats = arrayOf("0%", "0.0%", "0.00%", "0.000%", "0.0000%", "0.00000%", "0.000000%", "0.0000000%", "0.00000000%", "0.000000000%", "0.0000000000%")
    override fun initLayout() {
        // Number of digits after the "0." prefix, "%" stripped; a format without "0." (e.g. "0%") has none
        var decimalPlaces = excelDocumentView.selectedCellFormat.substringAfter("0.", "").replace("%", "").length
        mBinding.apply {
            btnHorizonValue.text = decimalPlaces.toString()
            layoutHorizon.visible()
            textHorizonTitle.text = context.getString(R.string.decimal_places)
            btnHorizonIncrease.setOnDelayClickListener {
                val index = formats.indexOf(excelDocumentView.selectedCellFormat)
                // A format not in the table gives index -1, so increase jumps to "0%" (index 0)
                // while decrease does nothing.
                if (index < formats.size - 1) {
                    currentFormatIndex = index + 1
                    excelDocumentView.selectedCellFormat = formats[currentFormatIndex]
                    // Shows the index, which equals the decimal places, e.g. "0.00%" becomes
                    // "0.000%" and shows 3.
                    mBinding.btnHorizonValue.text = currentFormatIndex.toString()
                }
            }
            btnHorizonDecrease.setOnDelayClickListener {
                val index = formats.indexOf(excelDocumentView.selectedCellFormat)
                // Stops at "0%", since index 0 has no narrower entry.
                if (index > 0) {
                    currentFormatIndex = index - 1
                    excelDocumentView.selectedCellFormat = formats[currentFormatIndex]
                    mBinding.btnHorizonValue.text = currentFormatIndex.toString()
                }
            }
        }
    }
}
