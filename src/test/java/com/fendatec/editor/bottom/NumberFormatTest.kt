/*
 * Checks the sheet number-format panels against a DocumentViewXls whose selected cell format the
 * test sets directly. A format class receives the inflated panel binding, and showFormat() wires
 * its controls. Each click or checkbox change then rewrites the sheet's selectedCellFormat.
 * cleanupFormat is checked on its own as a plain list transformation.
 */
package com.fendatec.editor.bottom

import android.view.LayoutInflater
import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.editor.bottom.numberformat.FormatAccounting
import com.fendatec.editor.bottom.numberformat.FormatDateTime
import com.fendatec.editor.bottom.numberformat.FormatPercentage
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBindingImpl
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NumberFormatTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly inflated panel. The
     * layout is inflated without a parent.
     */
    private val panel = LayoutReadCustomExcelNbrFormatBindingImpl(
        LayoutInflater.from(context).inflate(R.layout.layout_read_custom_excel_nbr_format, null)
    )

    @Test
    fun percentagePanelStepsTheSelectedCellsDecimalPlaces() {
        val sheet = DocumentViewXls(context).apply { selectedCellFormat = "0.00%" }
        FormatPercentage(context, sheet, panel).showFormat()

        // "0.00%" has two decimals. One increase gives "0.000%", and the value field shows 3.
        panel.btnHorizonIncrease.performClick()
        assertEquals("0.000%", sheet.selectedCellFormat)
        assertEquals("3", panel.btnHorizonValue.text.toString())

        // A format with no decimals stays "0%" after a decrease, so zero is the floor.
        sheet.selectedCellFormat = "0%"
        panel.btnHorizonDecrease.performClick()
        assertEquals("0%", sheet.selectedCellFormat)
    }

    @Test
    fun accountingPanelAddsTwoDecimalsToTheCurrencyFormat() {
        val sheet = DocumentViewXls(context).apply { selectedCellFormat = "General" }
        FormatAccounting(context, sheet, panel).showFormat()

        // Checking the box appends ".00" to the currency format, and unchecking it removes it
        // again.
        panel.checkboxFirst.isChecked = true
        assertEquals("[\$£-809]#,##0.00", sheet.selectedCellFormat)
        panel.checkboxFirst.isChecked = false
        assertEquals("[\$£-809]#,##0", sheet.selectedCellFormat)
    }

    @Test
    fun dateFormatsShowWithoutTheirLocalePrefixButKeepElapsedHours() {
        // A bracketed locale prefix and a trailing ";@" are dropped. "[h]" is kept. A format with
        // neither, like "yyyy", passes through unchanged.
        assertEquals(
            listOf("h:mm AM/PM", "[h]:mm:ss", "yyyy"),
            FormatDateTime.cleanupFormat(listOf("[\$-409]h:mm AM/PM;@", "[h]:mm:ss;@", "yyyy"))
        )
    }
}
