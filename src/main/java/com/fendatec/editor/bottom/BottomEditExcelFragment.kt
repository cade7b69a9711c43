/*
 * Drives the spreadsheet editing toolbar in the bottom panel of the document editor. The parent
 * editor calls updateBottomUI with the current document view after selection changes; it reads the
 * selection's state (clipboard, font, style flags, alignment, merge, row and column size) and
 * enables, activates or fills in each control. bindView connects every control to a click handler.
 * Each handler records a tracking event, then sends the action to bottomEventListener (shared text
 * actions) or to bottomEditExcelEvent (cell actions). The cell size shown by updateBottomUI is
 * cached in currentCellWidth and currentCellHeight and reused by the size click handlers. Number
 * format and row height changes are wrapped in the editor's pendingPremiumTask so they can run
 * right away or wait behind showUnlockFeature.
 */
package com.fendatec.editor.bottom

import androidx.core.view.forEach
import com.fendatec.editor.activity.TextFormatType
import com.fendatec.editor.activity.TextActionType

import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.editor.Utilities
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.EditModeAction
import com.fendatec.editor.activity.ExcelEditorFragment
import com.fendatec.editor.bottom.listener.BottomEditExcelListener
import com.fendatec.editor.bottom.listener.BottomEditListener
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.wordoffice.databinding.LayoutReadTabEditExcelBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.tracking.CustomTracking

import java.text.DecimalFormat

/**
 * Toolbar fragment for spreadsheet editing, inflated from layout_read_tab_edit_excel. It holds no
 * document itself: every state shown comes from the DocumentView passed to updateBottomUI, and
 * every edit is passed on through the two listener fields or the ExcelEditorFragment cast from
 * bottomEditExcelEvent.
 */
class BottomEditExcelFragment : BaseBottomFragment<LayoutReadTabEditExcelBinding>(
    R.layout.layout_read_tab_edit_excel
) {
    /**
     * Left empty: the toolbar is refreshed only when updateBottomUI and updateButtonPremium are
     * called.
     */
    override fun observeData() {
    }

    /**
     * Fragment name sent to tracking.
     */
    override fun trackingFragmentName(): String {
        return "BottomEditExcelFm"
    }

    /**
     * Receives cell actions: alignment, width and height steps, and width value. When it is null,
     * those buttons only record the tracking event. Merge, number format, custom align and row
     * height handlers cast it to ExcelEditorFragment, so it must be that type whenever it is
     * non-null.
     */
    var bottomEditExcelEvent: BottomEditExcelListener? = null
    /**
     * Receives actions shared with the other editors: cut, copy, paste, delete, bold, italic,
     * underline, strike-through, font name, size and colours.
     */
    var bottomEventListener: BottomEditListener? = null
    /**
     * Last column width read from a selection with text, in the document view's units. It stays 0f
     * until updateBottomUI sees such a selection and keeps its old value when the selection is
     * cleared.
     */
    var currentCellWidth = 0f
    /**
     * Last row height read the same way as currentCellWidth. The cellHeight handler writes this
     * value back to the selected row.
     */
    var currentCellHeight = 0f

    /**
     * Set button color
     */
    override fun setupButtonBackground() {
        // Does nothing unless the parent is a DocEditorFragment. Square buttons get a selector
        // resource id, and dropdown-style buttons get a background object from
        // mainPressBackground.
        mBinding?.apply {
            (parentFragment as? DocEditorFragment)?.apply {
                val selector = mainPressSquare()
                btnCopy.setBackgroundResource(selector)
                btnPaste.setBackgroundResource(selector)
                btnCut.setBackgroundResource(selector)
                btnDelete.setBackgroundResource(selector)
                btnEditBold.setBackgroundResource(selector)
                btnEditItalic.setBackgroundResource(selector)
                btnEditUnderline.setBackgroundResource(selector)
                btnFileLineThrough.setBackgroundResource(selector)
                btnCellMidCenter.setBackgroundResource(selector)
                btnCellMidLeft.setBackgroundResource(selector)
                btnCellMidRight.setBackgroundResource(selector)
                btnCellTopCenter.setBackgroundResource(selector)
                btnCellTopLeft.setBackgroundResource(selector)
                btnCellMore.setBackgroundResource(selector)
            }
            (parentFragment as? DocEditorFragment)?.apply {
                val selector = mainPressBackground()
                btnFontColor.setBackground(selector)
                btnEmphasisColor.setBackground(selector)
                btnMerge.setBackground(selector)
                btnNumberFormat.setBackground(selector)
            }
        }
    }

    /**
     * Refreshes the alignment grid. With no text selection, btnAlign and every child of
     * layoutAlignCell are disabled. Otherwise each child is activated only when its tag equals
     * "horizontal,vertical" built from the selection. For example, alignments 1 and 2 give "1,2",
     * so only the child tagged "1,2" is lit and all the others are cleared. Views other than
     * DocumentViewXls are ignored.
     */
    fun updateAlignUI(newDocView: DocumentView) {
        if (newDocView is DocumentViewXls) {
            val selectionText = newDocView.selectionAsText
            if (selectionText == null) {
                mBinding?.btnAlign?.setCustomEnable(false)
                mBinding?.layoutAlignCell?.forEach { it.setCustomEnable(false) }
            } else {
                mBinding?.btnAlign?.setCustomEnable(true)
                // These are the numeric alignment values from the selection, used only to build
                // the tag string compared below.
                val horizontal = newDocView.selectionHorizontalAlignment.alignment
                val vertical = newDocView.selectionVerticalAlignment.alignment
                mBinding?.layoutAlignCell?.forEach {
                    it.setCustomEnable(true)
                    it.isActivated = it.tag == "$horizontal,$vertical"
                }
            }
        }
    }

    /**
     * Called with the current view after each selection change. For a spreadsheet view it sets
     * every control from the selection. For any other view it disables the text-style, colour,
     * paste and resize controls and resets the font labels to "--". Copy, cut, delete, merge and
     * alignment controls are left as they were.
     */
    override fun updateBottomUI(newDocView: DocumentView) {
        if (newDocView is DocumentViewXls) {
            mBinding?.apply {
                // button copy cut
                btnCopy.setCustomEnable(newDocView.canCopySelection())
                // Cut uses the same check as copy, because cut needs a selection that can be
                // copied.
                btnCut.setCustomEnable(newDocView.canCopySelection())
                // button paste
                btnPaste.setCustomEnable(
                    newDocView.clipboardHasData()
                            && newDocView.selectionCanHaveTextAltered
                )
                // button delete
                btnDelete.setCustomEnable(newDocView.canDeleteSelection())
                // dropdown font name + size
                textFontName.text = newDocView.selectionFontName ?: "--"
                // The size is truncated, not rounded: 10.5 shows "10". A size of 0 or below, as
                // from a mixed or empty selection, shows "--".
                textFontSize.text = if (newDocView.selectionFontSize > 0) {
                    newDocView.selectionFontSize.toInt().toString()
                } else {
                    "--"
                }
                // dropdown color box
                btnFontColor.setCustomEnable(newDocView.selectionAsText != null)
                // Colour buttons need a text selection. Unlike bold and italic below, they stay
                // enabled when that text is blank.
                btnEmphasisColor.setCustomEnable(newDocView.selectionAsText != null)
                // Merge is enabled only for a multi-cell selection, and it is shown as activated
                // when the selection already holds a merged cell, so a tap toggles it.
                btnMerge.setCustomEnable(newDocView.isMultipleCellsSelected)
                btnMerge.isActivated = newDocView.isMergedCellSelected
            }
            //layout align cell
            updateAlignUI(newDocView)
            // bold italic underline strike
            if (newDocView.selectionAsText == null) {
                // No text selection: format, alignment and resize controls are turned off. The
                // cached cell size is not changed.
                mBinding?.apply {
                    btnEditBold.setCustomEnable(false)
                    btnEditItalic.setCustomEnable(false)
                    btnEditUnderline.setCustomEnable(false)
                    btnFileLineThrough.setCustomEnable(false)
                    btnCellMidLeft.setCustomEnable(false)
                    btnCellMidRight.setCustomEnable(false)
                    btnCellMidCenter.setCustomEnable(false)
                    btnCellTopCenter.setCustomEnable(false)
                    btnCellTopLeft.setCustomEnable(false)
                    // resize
                    layoutHeight.setCustomEnable(false)
                    layoutWidth.setCustomEnable(false)
                    btnResize.setCustomEnable(false)
                    btnNumberFormat.setCustomEnable(false)
                }
            } else {
                mBinding?.apply {
                    // An empty or whitespace-only selection keeps the style buttons disabled, but
                    // their activated state still follows the selection's flags.
                    btnEditBold.setCustomEnable(newDocView.selectionAsText.isNotBlank())
                    btnEditBold.isActivated = newDocView.selectionIsBold
                    btnEditItalic.setCustomEnable(newDocView.selectionAsText.isNotBlank())
                    btnEditItalic.isActivated = newDocView.selectionIsItalic
                    btnEditUnderline.setCustomEnable(newDocView.selectionAsText.isNotBlank())
                    btnEditUnderline.isActivated = newDocView.selectionIsUnderlined
                    btnFileLineThrough.setCustomEnable(newDocView.selectionAsText.isNotBlank())
                    btnFileLineThrough.isActivated = newDocView.selectionIsLinethrough
                    // resize
                    layoutHeight.setCustomEnable(true)
                    layoutWidth.setCustomEnable(true)
                    btnResize.setCustomEnable(true)
                    // "#.##" keeps at most two decimals and drops trailing zeros: 12.5 shows
                    // "12.5" and 20.0 shows "20".
                    cellWidth.text =
                        DecimalFormat("#.##").format(newDocView.selectedColumnWidth)
                    cellHeight.text =
                        DecimalFormat("#.##").format(newDocView.selectedRowHeight)
                }
                // Cached so the size click handlers can reuse the values without reading the view
                // again.
                currentCellWidth = newDocView.selectedColumnWidth
                currentCellHeight = newDocView.selectedRowHeight
                // number format
                mBinding?.btnNumberFormat?.setCustomEnable(true)
            }
        } else {
            mBinding?.apply {
                btnEditBold.setCustomEnable(false)
                btnEditItalic.setCustomEnable(false)
                btnPaste.setCustomEnable(false)
                btnEditUnderline.setCustomEnable(false)
                btnFileLineThrough.setCustomEnable(false)
                btnFontColor.setCustomEnable(false)
                btnEmphasisColor.setCustomEnable(false)
                // reszie
                btnResize.setCustomEnable(false)
                // dropdown font name + size
                textFontName.text = "--"
                textFontSize.text = "--"
            }
        }
    }

    /**
     * Wires each control once the binding exists. Each handler calls CustomTracking before
     * dispatching, except decrease width, which dispatches first. Controls are reached with ?. so
     * a view missing from the layout is skipped.
     */
    override fun bindView() {
        super.bindView()
        mBinding?.apply {
            // button cut copy paste delete
            btnCut?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cut", userFilePath, userType)
                // The action is picked by its position in TextActionType.values(): 0 cut, 1 copy,
                // 2 paste, 3 delete. Reordering that enum's constants changes which action each
                // button sends.
                bottomEventListener?.onTextAction(TextActionType.values()[0])
            }
            btnCopy?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_copy", userFilePath, userType)
                bottomEventListener?.onTextAction(TextActionType.values()[1])
            }
            btnPaste?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_paste", userFilePath, userType)
                bottomEventListener?.onTextAction(TextActionType.values()[2])
            }
            btnDelete?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_delete", userFilePath, userType)
                bottomEventListener?.onTextAction(TextActionType.values()[3])
            }
            // button bold italic underline strikethrough
            btnEditBold?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_bold", userFilePath, userType)
                // Picked by position in TextFormatType.values(): 0 bold, 1 italic, 2 underline, 3
                // strike-through. This depends on the enum's order in the same way.
                bottomEventListener?.onTextFormat(TextFormatType.values()[0])
            }
            btnEditItalic?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_italic", userFilePath, userType)
                bottomEventListener?.onTextFormat(TextFormatType.values()[1])
            }
            btnEditUnderline?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_underline", userFilePath, userType)
                bottomEventListener?.onTextFormat(TextFormatType.values()[2])
            }
            btnFileLineThrough?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_strike_through", userFilePath, userType)
                bottomEventListener?.onTextFormat(TextFormatType.values()[3])
            }
            btnFontColor?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_font_color", userFilePath, userType)
                bottomEventListener?.onFontColorSelected()
            }
            btnFontName?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_font_name", userFilePath, userType)
                bottomEventListener?.onFontSelected()
            }
            btnFontSize?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_font_size", userFilePath, userType)
                bottomEventListener?.onFontSizeSelected()
            }
            btnEmphasisColor?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_color", userFilePath, userType)
                bottomEventListener?.onFontBackgroundColorSelected()
            }
            // cell align
            btnCellMidLeft?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_align_mid_left", userFilePath, userType)
                // The five inline buttons cover only middle and top positions. The right and
                // bottom positions are reached through btnCellMore.
                bottomEditExcelEvent?.onCellAlign(BottomEditExcelListener.CellAlign.MID_LEFT)
            }
            btnCellMidRight?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_align_mid_right", userFilePath, userType)
                bottomEditExcelEvent?.onCellAlign(BottomEditExcelListener.CellAlign.MID_RIGHT)
            }
            btnCellMidCenter?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_align_mid_center", userFilePath, userType)
                bottomEditExcelEvent?.onCellAlign(BottomEditExcelListener.CellAlign.MID_CENTER)
            }
            btnCellTopLeft?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_align_top_left", userFilePath, userType)
                bottomEditExcelEvent?.onCellAlign(BottomEditExcelListener.CellAlign.TOP_LEFT)
            }
            btnCellTopCenter?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_align_top_center", userFilePath, userType)
                bottomEditExcelEvent?.onCellAlign(BottomEditExcelListener.CellAlign.TOP_CENTER)
            }
            // Opens the full 3x3 alignment panel. Listeners are set again on each tap, replacing
            // the previous ones. Taps inside the panel call onCellAlign on the editor directly and
            // are not tracked.
            btnCellMore?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_align_more", userFilePath, userType)
                (bottomEditExcelEvent as ExcelEditorFragment?)?.apply {
                    // Inside this apply, mBinding and onCellAlign are resolved on the
                    // ExcelEditorFragment receiver before this fragment's members.
                    mBinding?.bottomEdit?.bottomEditCustomAlign?.apply {
                        root.visible()
                        // swallow clicks on the panel background
                        root.setOnDelayClickListener(0L) { }
                        titleCustom.text = context?.getString(R.string.align_text)
                        btnCustomBack.setOnDelayClickListener {
                            root.gone()
                        }
                        btnAlignTopLeft.setOnDelayClickListener { onCellAlign(BottomEditExcelListener.CellAlign.TOP_LEFT) }
                        btnAlignTopCenter.setOnDelayClickListener { onCellAlign(BottomEditExcelListener.CellAlign.TOP_CENTER) }
                        btnAlignTopRight.setOnDelayClickListener { onCellAlign(BottomEditExcelListener.CellAlign.TOP_RIGHT) }
                        btnAlignCenterLeft.setOnDelayClickListener { onCellAlign(BottomEditExcelListener.CellAlign.MID_LEFT) }
                        btnAlignCenterCenter.setOnDelayClickListener { onCellAlign(BottomEditExcelListener.CellAlign.MID_CENTER) }
                        btnAlignCenterRight.setOnDelayClickListener { onCellAlign(BottomEditExcelListener.CellAlign.MID_RIGHT) }
                        btnAlignBotLeft.setOnDelayClickListener { onCellAlign(BottomEditExcelListener.CellAlign.BOTTOM_LEFT) }
                        btnAlignBotCenter.setOnDelayClickListener { onCellAlign(BottomEditExcelListener.CellAlign.BOTTOM_CENTER) }
                        btnAlignBotRight.setOnDelayClickListener { onCellAlign(BottomEditExcelListener.CellAlign.BOTTOM_RIGHT) }
                    }
                }
            }
            // Toggles merge on the editor's spreadsheet view, then asks the editor to refresh its
            // alignment UI, because merging changes the selection.
            btnMerge?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_merge", userFilePath, userType)
                (bottomEditExcelEvent as ExcelEditorFragment?)?.apply {
                    excelDocumentView?.toggleMerge()
                    updateAlignCellUI()
                }
            }
            btnNumberFormat?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_number_format", userFilePath, userType)
                (bottomEditExcelEvent as ExcelEditorFragment?)?.apply {
                    mBinding?.bottomEdit?.bottomEditCustomList?.apply {
                        // The panel setup is stored as pendingPremiumTask instead of being run
                        // directly, so it can run now for free users or later through the unlock
                        // flow.
                        pendingPremiumTask = {
                            root.visible()
                            root.setOnDelayClickListener(0L) { }
                            btnCustomBack.setOnDelayClickListener {
                                root.gone()
                            }
                            titleCustom.text = getString(R.string.number_format)
                            rvCustom.adapter = FontSizeAdapter(
                                requireContext().getColor(R.color.color_xls_toolbar),
                                EditModeAction(bottomEditExcelEvent as ExcelEditorFragment, 11),
                                FontSizeAdapter.STYLE_NUMBER_FORMAT_PARENT
                            ).apply {
                                set(listOf(
                                    getString(R.string.sodk_editor_format_category_general),
                                    getString(R.string.sodk_editor_number_format_number),
                                    getString(R.string.sodk_editor_number_format_date_and_time),
                                    getString(R.string.sodk_editor_number_format_fractions),
                                    getString(R.string.sodk_editor_number_format_currency),
                                    getString(R.string.sodk_editor_number_format_percentage),
                                    getString(R.string.sodk_editor_number_format_accounting)
                                ))
                            }
                        }
                        // Free users see the list at once. Others get showUnlockFeature(23), and
                        // the stored task stays pending.
                        if (isUserFreeToEdit()) {
                            pendingPremiumTask?.invoke()
                        } else {
                            showUnlockFeature(23)
                        }
                    }
                }
            }
            // increase decrease width
            btnIncreaseWidth?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_increase_width", userFilePath, userType)
                bottomEditExcelEvent?.onCellWidthChange(0.5f)
            }
            btnDecreaseWidth?.setOnWaitClickListener {
                bottomEditExcelEvent?.onCellWidthChange(-0.5f)
                CustomTracking.trackingEditFileAction("click_cell_decrease_width", userFilePath, userType)
            }
            // Pressing the keyboard action on the width field only hides the keyboard and drops
            // focus. It returns true to consume the action and does not read the typed value.
            cellWidth?.setOnEditorActionListener { v, _, _ ->
                v?.apply {
                    Utilities.hideKeyboard(context)
                    clearFocus()
                }
                true
            }
            btnIncreaseHeight?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_increase_height", userFilePath, userType)
                bottomEditExcelEvent?.onCellHeightChange(0.5f)
            }
            btnDecreaseHeight?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_cell_decrease_height", userFilePath, userType)
                bottomEditExcelEvent?.onCellHeightChange(-0.5f)
            }
            // Writes the cached height back to the selected row through the premium gate
            // (showUnlockFeature(24) for non-free users).
            cellHeight?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_edit_cell_height", userFilePath, userType)
                // height is copied to a local before the lambda is built, so a deferred task uses
                // the value from click time even if a later updateBottomUI changes
                // currentCellHeight.
                bottomEditExcelEvent?.let { listener ->
                    val height = currentCellHeight
                    (listener as ExcelEditorFragment).apply {
                        pendingPremiumTask = {
                            excelDocumentView?.setSelectedRowHeight(height)
                        }
                        if (isUserFreeToEdit()) {
                            pendingPremiumTask?.invoke()
                        } else {
                            showUnlockFeature(24)
                        }
                    }
                }
            }
            // Unlike the height handler, width goes through the listener and is not gated here.
            // With no earlier text selection it sends 0f.
            cellWidth?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_edit_cell_width", userFilePath, userType)
                bottomEditExcelEvent?.onCellWidthValue(currentCellWidth)
            }
        }
    }

    /**
     * Marks the premium controls from the parent's free-edit flag. If the parent is not a
     * DocEditorFragment, the flag counts as false and every listed control is shown as premium,
     * with the width and height markers visible.
     */
    override fun updateButtonPremium() {
        val isFree = (parentFragment as? DocEditorFragment)?.isUserFreeToEdit() ?: false
        mBinding?.apply {
            btnFileLineThrough.isPremium = !isFree
            btnFontColor.isPremium = !isFree
            btnEmphasisColor.isPremium = !isFree
            btnTextWidthVip.setVisible(!isFree)
            btnTextHeightVip.setVisible(!isFree)
            btnNumberFormat.isPremium = !isFree
        }
    }
}
