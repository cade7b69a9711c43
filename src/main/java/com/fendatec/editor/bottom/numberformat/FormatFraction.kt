/*
 * Builds the fraction number-format panel: one snapping wheel lists fraction styles, and its
 * settled row picks a format code that is applied straight to the cells selected in the document
 * view. The wheel's labels and codes both come from hashFraction, looked up by the same index. The
 * adapter is local to initLayout and is captured only by the scroll listener, so no other method
 * reads the selection.
 */
package com.fendatec.editor.bottom.numberformat

import android.content.Context

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.recyclerview.widget.SnapHelper

import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.phoenix.R
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding
import com.fendatec.wordoffice.extension.visible


import kotlin.math.roundToInt

class FormatFraction(
    override val context: Context,
    override val excelDocumentView: DocumentViewXls,
    override val mBinding: LayoutReadCustomExcelNbrFormatBinding
) : BaseFormat(context, mBinding) {
    override fun initLayout() {
        mBinding.apply {
            textWheelFirst.visible()
            textWheelFirst.text = context.getString(R.string.sodk_editor_format_category_fraction)
            frameWheelFirst.visible()
            // Unlike the accounting panel this adapter is not stored in a field, since nothing
            // outside the listener needs the selection.
            val adapter = FontSizeAdapter(mainColorFilter, 2)
            adapter.set(hashFraction.map { it.first })
            adapter.selectedItem = 0
            val snapHelper: SnapHelper = PagerSnapHelper()
            wheelFirst.adapter = adapter
            // Cleared so the snap helper can attach to this wheel, and so earlier scroll listeners
            // on the same wheel stop firing alongside this one.
            wheelFirst.onFlingListener = null
            wheelFirst.clearOnScrollListeners()
            snapHelper.attachToRecyclerView(wheelFirst)
            val itemHeight = context.resources.getDimension(com.officedocument.word.docx.document.viewer.R.dimen._38sdp)
            wheelFirst.addOnScrollListener(object : OnScrollListener() {
                // Sum of every dy since the listener was added; it assumes the wheel starts at row
                // 0, matching selectedItem = 0 above.
                var scrollY = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.post {
                            val currentPosition = (scrollY / itemHeight).roundToInt()
                            // Writes only when the row changed, so settling again on the same row
                            // does not reapply the format.
                            if (adapter.selectedItem != currentPosition) {
                                adapter.selectedItem = currentPosition
                                adapter.notifyDataSetChanged()
                                val fractionCode = hashFraction[adapter.selectedItem].second
                                excelDocumentView.setSelectedCellFormat(fractionCode)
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

    /**
     * Each pair holds a localized label for the wheel and a spreadsheet fraction code: the ?
     * digits set the denominator width or fix it, e.g. 0.375 under "# ?/8" shows 3/8, and the
     * backslash escapes a literal space.
     */
    val hashFraction = listOf(
        Pair(context.getString(R.string.sodk_editor_up_to_one_digit), "# ?/?"),
        Pair(context.getString(R.string.sodk_editor_up_to_two_digits), "# ??/??"),
        Pair(context.getString(R.string.sodk_editor_up_to_three_digits), "#\\ ???/???"),
        Pair(context.getString(R.string.sodk_editor_as_halves), "#\\ ?/2"),
        Pair(context.getString(R.string.sodk_editor_as_quarters), "#\\ ?/4"),
        Pair(context.getString(R.string.sodk_editor_as_eighths), "#\\ ?/8"),
        Pair(context.getString(R.string.sodk_editor_as_sixteenths), "#\\ ?/16"),
        Pair(context.getString(R.string.sodk_editor_as_tenths), "#\\ ?/10"),
        Pair(context.getString(R.string.sodk_editor_as_hundredths), "#\\ ?/100")
    )
}
