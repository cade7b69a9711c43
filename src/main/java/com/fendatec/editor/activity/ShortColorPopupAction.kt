/*
 * Builds and shows a colour-picker popup for the Excel short toolbar. classId 0 opens the
 * background-colour picker and any other value opens the font-colour picker. Both branches inflate
 * the same swatch layout and attach a delayed-click handler to every child of its three swatch
 * rows. Each branch then tints its opening button with the main colour and registers
 * OnDismissResetTint to clear that tint when the popup closes. Background swatches go to
 * ExcelFontColorClick with row numbers 0 to 2. Font swatches go to PdfFontColorClick with row
 * numbers 1 to 3 and share one OpenEditModeAction.
 */
package com.fendatec.editor.activity

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.fendatec.wordoffice.databinding.LayoutReadShortColorBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortExcelBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

class ShortColorPopupAction(
    private val fragment: ExcelEditorFragment,
    private val excelBinding: LayoutReadShortExcelBinding,
    private val classId: Int
): Function0<Unit> {
    override fun invoke() {
        when (classId) {
            // Background colour picker
            0 -> {
                val popupView = PopupWindow(fragment.context)
                val popupItem = LayoutInflater.from(fragment.context).inflate(
                    R.layout.layout_read_short_color,
                    null,
                    false
                )
                val popViewBinding = LayoutReadShortColorBinding.bind(popupItem)
                popupView.contentView = popViewBinding.mRoot
                // The transparent background drawable, together with isOutsideTouchable, lets a
                // touch outside the popup close it, which fires the dismiss listener.
                popupView.setBackgroundDrawable(ColorDrawable(0))
                popupView.isOutsideTouchable = true

                popViewBinding.fontcolorsRow1.let { linearLayout ->
                    for (i in 0 until linearLayout.childCount) {
                        val textView: View = linearLayout.getChildAt(i)
                        // Each handler captures the row layout, the child index i and row number
                        // 0, so the tapped swatch is identified by its row and position.
                        textView.setOnDelayClickListener { ExcelFontColorClick(fragment, linearLayout, i, 0).invoke(it) }
                    }
                }
                popViewBinding.fontcolorsRow2.let { linearLayout ->
                    for (i in 0 until linearLayout.childCount) {
                        val textView: View = linearLayout.getChildAt(i)
                        textView.setOnDelayClickListener { ExcelFontColorClick(fragment, linearLayout, i, 1).invoke(it) }
                    }
                }
                popViewBinding.fontcolorsRow3.let { linearLayout ->
                    for (i in 0 until linearLayout.childCount) {
                        val textView: View = linearLayout.getChildAt(i)
                        textView.setOnDelayClickListener { ExcelFontColorClick(fragment, linearLayout, i, 2).invoke(it) }
                    }
                }

                // Id 1 makes the dismiss listener clear the background-colour button tint that is
                // set on the next line.
                popupView.setOnDismissListener(OnDismissResetTint(excelBinding, 1))
                excelBinding.btnShortFontBgColor.imageTintList = ColorStateList.valueOf(fragment.mainColorFilter())
                // The popup is anchored to the document holder and shifted 10 px right and up by
                // 2.5 toolbar heights. For example, a toolbar 40 px high gives a y offset of -100.
                popupView.showAsDropDown(fragment.mBinding?.documentViewHolder, 10, (excelBinding.mRoot.height * -2.5).toInt())
                // This return stops the font-colour code below from also running for id 0.
                return
            }
            else -> {}
        }

        // Font colour picker
        val popupView = PopupWindow(fragment.context)
        val popupItem = LayoutInflater.from(fragment.context).inflate(
            R.layout.layout_read_short_color,
            null,
            false
        )
        val popViewBinding = LayoutReadShortColorBinding.bind(popupItem)
        popupView.contentView = popViewBinding.mRoot
        popupView.setBackgroundDrawable(ColorDrawable(0))
        popupView.isOutsideTouchable = true
        // One action instance, created with 12, is shared by every font swatch handler.
        val onColorSelected = OpenEditModeAction(fragment, 12)
        popViewBinding.fontcolorsRow1.let { linearLayout ->
            for (i in 0 until linearLayout.childCount) {
                val textView: View = linearLayout.getChildAt(i)
                // Row numbers in this branch start at 1, unlike the 0-based numbers in the
                // background branch.
                textView.setOnDelayClickListener { PdfFontColorClick(onColorSelected, linearLayout, i, 1).invoke(it) }
            }

        }
        popViewBinding.fontcolorsRow2.let { linearLayout ->
            for (i in 0 until linearLayout.childCount) {
                val textView: View = linearLayout.getChildAt(i)
                textView.setOnDelayClickListener { PdfFontColorClick(onColorSelected, linearLayout, i, 2).invoke(it) }
            }

        }
        popViewBinding.fontcolorsRow3.let { linearLayout ->
            for (i in 0 until linearLayout.childCount) {
                val textView: View = linearLayout.getChildAt(i)
                textView.setOnDelayClickListener { PdfFontColorClick(onColorSelected, linearLayout, i, 3).invoke(it) }
            }
        }

        // Id 2 makes the dismiss listener clear the font-colour button tint that is set on the
        // next line.
        popupView.setOnDismissListener(OnDismissResetTint(excelBinding, 2))
        excelBinding.btnShortFontColor.imageTintList = ColorStateList.valueOf(fragment.mainColorFilter())

        // Uses the same anchor and offsets as the background popup, so both pickers appear in the
        // same place.
        popupView.showAsDropDown(fragment.mBinding?.documentViewHolder, 10, (excelBinding.mRoot.height * -2.5).toInt())
    }
}
