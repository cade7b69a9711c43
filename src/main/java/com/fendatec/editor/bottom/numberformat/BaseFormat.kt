/*
 * Base for number-format panels that share one binding: showFormat hides every wheel, divider,
 * horizontal and checkbox row, wires each checkbox row to its checkbox, and then lets the
 * subclass's initLayout show and fill only the parts it uses.
 */
package com.fendatec.editor.bottom.numberformat

import android.content.Context

import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

abstract class BaseFormat(
    context: Context,
    mBinding: LayoutReadCustomExcelNbrFormatBinding
) {

    abstract val context: Context

    abstract val mBinding: LayoutReadCustomExcelNbrFormatBinding

    abstract val excelDocumentView: DocumentViewXls

    /**
     * Reads the constructor parameter, not the abstract property, because a subclass's overriding
     * property is not yet initialized while this base initializer runs.
     */
    var mainColorFilter = context.getColor(R.color.color_xls_toolbar)

    abstract fun initLayout()

    open fun showFormat() {

        (mBinding as LayoutReadCustomExcelNbrFormatBinding).apply {
            textWheelFirst.gone()
            frameWheelFirst.gone()
            dividerFirst.gone()
            textWheelSecond.gone()
            frameWheelSecond.gone()
            dividerSecond.gone()
            layoutHorizon.gone()
            dividerThird.gone()
            layoutCheckFirst.gone()
            layoutCheckSecond.gone()

            // A tap anywhere on the row goes through performClick, so the checkbox toggles and
            // runs its own listeners as if tapped directly.
            layoutCheckFirst.setOnDelayClickListener {
                checkboxFirst.performClick()
            }
            layoutCheckSecond.setOnDelayClickListener {
                checkboxSecond.performClick()
            }
            // Runs last, so the subclass's visibility changes override the reset above.
            initLayout()
        }
    }
}
