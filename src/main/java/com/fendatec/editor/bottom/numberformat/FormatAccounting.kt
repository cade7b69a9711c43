/*
 * Builds the accounting number-format panel. It shows a snapping wheel of currency labels and a
 * two-decimal checkbox, and both write a spreadsheet format code to the cells selected in the
 * document view. initLayout fills and wires the shared binding. Each settled scroll or checkbox
 * change then runs updateFormat, which reads the adapter's selected index, looks up the paired
 * code in currencies and, if the box is checked, widens it to two decimals. The currencyAdapter
 * field is the state shared between the scroll listener and updateFormat, so updateFormat does
 * nothing until initLayout has run.
 */
package com.fendatec.editor.bottom.numberformat

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.recyclerview.widget.SnapHelper

import android.content.Context

import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R


import kotlin.math.roundToInt

class FormatAccounting(
    override val context: Context,
    override val excelDocumentView: DocumentViewXls,
    override val mBinding: LayoutReadCustomExcelNbrFormatBinding
) : BaseFormat(context, mBinding) {

    override fun initLayout() {
        mBinding.run {
            textWheelFirst.visible()
            textWheelFirst.text = context.getString(R.string.currency)
            frameWheelFirst.visible()
            dividerFirst.visible()
            layoutCheckFirst.visible()
            textCheckFirst.text = context.getString(com.artifex.sonui.editor.R.string.sodk_editor_two_decimal_places)
            textHorizonTitle.text = context.getString(R.string.decimal_places)
            // Kept in a field rather than a local so updateFormat can read the selection; the
            // wheel shows only the first element of each currencies pair.
            currencyAdapter = FontSizeAdapter(mainColorFilter, 2)
            currencyAdapter?.set(currencies.map { it.first })
            currencyAdapter?.selectedItem = 0
            val snapHelper: SnapHelper = PagerSnapHelper()
            wheelFirst.adapter = currencyAdapter
            // A SnapHelper refuses to attach when the RecyclerView already has a fling listener,
            // so any earlier one is cleared first; clearing the scroll listeners also stops an
            // earlier listener on this wheel from firing alongside the one added below.
            wheelFirst.onFlingListener = null
            wheelFirst.clearOnScrollListeners()
            snapHelper.attachToRecyclerView(wheelFirst)
            val itemHeight = context.resources.getDimension(R.dimen._38sdp)
            checkboxFirst.setOnCheckedChangeListener { _, _ ->
                updateFormat()
            }
            wheelFirst.addOnScrollListener(object : OnScrollListener() {
                var scrollY = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.post {
                            // The row comes from the summed scroll offset divided by the row
                            // height and rounded, e.g. 120 px over 50 px rows gives 2.4, so row 2.
                            val currentPosition = (scrollY / itemHeight).roundToInt()
                            if (currencyAdapter!!.selectedItem != currentPosition) {
                                currencyAdapter!!.selectedItem = currentPosition
                                currencyAdapter!!.notifyDataSetChanged()
                                updateFormat()
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollY += dy
                }
            })

        }
    }

    fun updateFormat() {
        currencyAdapter?.let {
            val index = it.selectedItem
            var currencyCode = currencies[index].second

            if (mBinding.checkboxFirst.isChecked) {
                // Turns, for example, "[$USD] #,##0" into "[$USD] #,##0.00"; every stored code
                // contains "#,##0" without decimals, so this one replacement covers each entry.
                currencyCode = currencyCode.replace("#,##0", "#,##0.00")
            }
            excelDocumentView.setSelectedCellFormat(currencyCode)
        }
    }

    var currencyAdapter: FontSizeAdapter? = null

    val currencies =
        listOf(
            Pair("UK £", "[\$£-809]#,##0"),
            Pair("US $", "[\$$-409]#,##0"),
            Pair("€", "[\$€-2] #,##0"),
            Pair("€ (Alt)", "#,##0 [\$€-1]"),
            Pair("£", "\"£\"#,##0"),
            Pair("AU $", "[\$$-C09]#,##0"),
            Pair("CA $", "[\$$-1009]#,##0"),
            Pair("CN ¥", "[\$￥-804]#,##0"),
            Pair("JP ¥", "[\$¥-411]#,##0"),
            Pair("NZ $", "[\$$-1409]#,##0"),
            Pair("SG $", "[\$$-1004]#,##0"),
            Pair("ZA R", "[\$R-1C09] #,##0"),

            // ISO Codes
            Pair("GBP", "[\$GBP] #,##0"),
            Pair("USD", "[\$USD] #,##0"),
            Pair("EUR", "[\$EUR] #,##0"),
            Pair("AUD", "[\$AUD] #,##0"),
            Pair("CAD", "[\$CAD] #,##0"),
            Pair("CNY", "[\$CNY] #,##0"),
            Pair("INR", "[\$INR] #,##0"),
            Pair("JPY", "[\$JPY] #,##0"),
            Pair("NZD", "[\$NZD] #,##0"),
            Pair("SGD", "[\$SGD] #,##0"),
            Pair("ZAR", "[\$ZAR] #,##0")
        )
}
