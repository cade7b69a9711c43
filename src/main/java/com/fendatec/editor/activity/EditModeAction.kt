/*
 * Handles edit-mode taps for a spreadsheet fragment, where kind fixes both the action and the
 * argument type the single invoke expects. The public invoke casts its argument to String for
 * kinds 1, 11 and 12 and to View for every other kind, then hands off to an overload that switches
 * on kind again. View kinds expand the bottom edit pager, apply one of nine cell alignments or
 * toggle merge. String kinds insert a formula, open a number format panel or set font colour. Most
 * branches log a tracking event with the fragment's file path and user type before acting.
 */
package com.fendatec.editor.activity

import android.view.View

import com.artifex.sonui.phoenix.R
import com.artifex.sonui.editor.R as EditorR
import com.fendatec.editor.bottom.listener.BottomEditExcelListener
import com.fendatec.editor.bottom.numberformat.BaseFormatAction
import com.fendatec.editor.bottom.numberformat.FormatAccounting
import com.fendatec.editor.bottom.numberformat.FormatCurrency
import com.fendatec.editor.bottom.numberformat.FormatFraction
import com.fendatec.editor.bottom.numberformat.FormatNumber
import com.fendatec.editor.bottom.numberformat.FormatPercentage
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.tracking.CustomTracking.trackingEditFileAction

import java.util.Locale

/**
 * kind is fixed at construction, so each instance performs only one action.
 */
internal class EditModeAction(private val fragment: ExcelEditorFragment,val kind : Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(kind) {
            // A mismatched argument type throws ClassCastException here, for example a View passed
            // with kind 1.
            1,11,12 -> invoke(p1 as String)
            else -> invoke(p1 as View)
        }
    }

    private fun invoke(v : View) {
        when(kind) {
            0 -> {
                fragment.expandBottomEditView()
                try {
                    // The page change is posted to run later on the pager's message queue, after
                    // expandBottomEditView returns, and any Throwable from scheduling it is
                    // swallowed.
                    fragment.mBinding?.bottomEdit?.bottomEditViewPager?.post {
                        fragment.mBinding?.bottomEdit?.bottomEditViewPager?.currentItem = 0
                    }
                } catch (t: Throwable) {
                }

            }
            // Kinds 2 to 10 each map to one CellAlign value and log their own event name first,
            // though the kinds do not follow the grid order, for example 10 is bottom-left.
            2 -> {
                trackingEditFileAction(
                    "click_more_align_bot_center",
                    fragment.userFilePath, fragment.userType)
                fragment.onCellAlign(BottomEditExcelListener.CellAlign.BOTTOM_CENTER)
            }
            3 -> {
                trackingEditFileAction(
                    "click_more_align_bot_right",
                    fragment.userFilePath, fragment.userType)
                fragment.onCellAlign(BottomEditExcelListener.CellAlign.BOTTOM_RIGHT)
            }
            4 -> {
                trackingEditFileAction(
                    "click_more_align_top_left",
                    fragment.userFilePath, fragment.userType)
                fragment.onCellAlign(BottomEditExcelListener.CellAlign.TOP_LEFT)
            }
            5 -> {
                trackingEditFileAction(
                    "click_more_align_top_center",
                    fragment.userFilePath, fragment.userType)
                fragment.onCellAlign(BottomEditExcelListener.CellAlign.TOP_CENTER)
            }
            6 -> {
                trackingEditFileAction(
                    "click_more_align_top_right",
                    fragment.userFilePath, fragment.userType)
                fragment.onCellAlign(BottomEditExcelListener.CellAlign.TOP_RIGHT)
            }
            7 -> {
                trackingEditFileAction(
                    "click_more_align_center_left",
                    fragment.userFilePath, fragment.userType)
                fragment.onCellAlign(BottomEditExcelListener.CellAlign.MID_LEFT)
            }
            8 -> {
                trackingEditFileAction(
                    "click_more_align_center_mid",
                    fragment.userFilePath, fragment.userType)
                fragment.onCellAlign(BottomEditExcelListener.CellAlign.MID_CENTER)
            }
            9 -> {
                trackingEditFileAction(
                    "click_more_align_center_right",
                    fragment.userFilePath, fragment.userType)
                fragment.onCellAlign(BottomEditExcelListener.CellAlign.MID_RIGHT)
            }
            10 -> {
                trackingEditFileAction(
                    "click_more_align_bot_left",
                    fragment.userFilePath, fragment.userType)
                fragment.onCellAlign(BottomEditExcelListener.CellAlign.BOTTOM_LEFT)
            }
            else -> {
                // Catches every kind not handled above, since kinds 1, 11 and 12 never reach this
                // overload; after merge is toggled, the alignment UI is refreshed to match the
                // selection.
                trackingEditFileAction("click_short_merge",
                    fragment.userFilePath, fragment.userType)
                fragment.excelDocumentView?.toggleMerge()
                fragment.updateAlignCellUI()
            }
        }
    }

    private fun invoke(valueName : String) {
        when(kind) {
            1 ->{
                // Lowercases with Locale.ROOT so the event name does not depend on the device
                // locale, and turns spaces into underscores, so "Sum Of|x" becomes "sum_of|x".
                val name = valueName.lowercase(Locale.ROOT) .replace(" ", "_")
                trackingEditFileAction("select_formulas_" + name,
                    fragment.userFilePath,fragment.userType)
                // valueName must contain "|", and only the text before the first one is used, so
                // "SUM|adds" sets the selection text to "=SUM".
                fragment.excelDocumentView?.setSelectionText("=" + valueName.substring(0, valueName.indexOf("|", 0, false)))
            }
            11 -> {
                val name = valueName .lowercase(Locale.ROOT).replace(" ", "_")
                trackingEditFileAction(
                    "click_nbr_format_" + name,
                    fragment.userFilePath, fragment.userType)
                fragment.mBinding?.bottomEdit?.bottomEditCustomExcel?.run {
                    // Matches on the localized resource string, so valueName must be the displayed
                    // text. General is applied to the selection directly, without opening the
                    // custom panel.
                    if(valueName == fragment.getStringNonNull(R.string.sodk_editor_format_category_general)) {
                        fragment.excelDocumentView?.setSelectedCellFormat(valueName)
                    }else {
                        // Other categories show the custom panel titled with the category, then
                        // build the matching formatter against the document view.
                        root.visible()
                        root.setOnDelayClickListener { }
                        titleCustom.text = valueName
                        btnCustomBack.setOnDelayClickListener(listener = BaseFormatAction(this,1))
                        when {
                            // Date and time reuses FormatCurrency with mode 1, while currency uses
                            // mode 0. A name that matches none of these branches leaves the panel
                            // open with only its title and back button set.
                            valueName == fragment.getStringNonNull(EditorR.string.sodk_editor_number_format_date_and_time) -> {
                                // Each formatter is built only when the document view exists, and
                                // it uses that view's context.
                                fragment.excelDocumentView?.let {
                                    FormatCurrency(it.context, it,this,1).showFormat()
                                }
                            }
                            valueName == fragment.getStringNonNull(EditorR.string.sodk_editor_number_format_number) -> {
                                fragment.excelDocumentView?.let {
                                    FormatNumber(it.context, it,this).showFormat()
                                }
                            }
                            valueName == fragment.getStringNonNull(EditorR.string.sodk_editor_number_format_fractions) -> {
                                fragment.excelDocumentView?.let {
                                    FormatFraction(it.context, it,this).showFormat()
                                }
                            }
                            valueName == fragment.getStringNonNull(EditorR.string.sodk_editor_number_format_currency) -> {
                                fragment.excelDocumentView?.let {
                                    FormatCurrency(it.context, it,this,0).showFormat()
                                }
                            }
                            valueName == fragment.getStringNonNull(EditorR.string.sodk_editor_number_format_percentage) -> {
                                fragment.excelDocumentView?.let {
                                    FormatPercentage(it.context, it,this).showFormat()
                                }
                            }
                            valueName == fragment.getStringNonNull(EditorR.string.sodk_editor_number_format_accounting) -> {
                                fragment.excelDocumentView?.let {
                                    FormatAccounting(it.context, it,this).showFormat()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                    // Only kind 12 reaches this branch, because invoke routes just 1, 11 and 12 to
                    // this overload; valueName is passed on unchanged as the colour value.
                    trackingEditFileAction(
                        "short_font_color_change",
                        fragment.userFilePath, fragment.userType)
                fragment.excelDocumentView?.setSelectionFontColor(valueName)
            }
        }
    }

}
