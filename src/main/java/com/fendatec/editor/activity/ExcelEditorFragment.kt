/*
 * Spreadsheet variant of the document editor: it extends DocEditorFragment and drives a
 * DocumentViewXls through the bottom tabs, the short action bar and the formula bar. Five
 * bottom-tab fragments are built once, each pointing back to this fragment as its listener, and
 * they are registered in setupBottomEditTab. Opening edit mode shows the formula bar and binds it
 * to the view; closing edit mode hides it and brings the sheet bar back. Column and row resizes go
 * through pendingPremiumTask and run only when isUserFreeToEdit() allows it. updateUI and the
 * sheet-action callback keep the alignment grid, the merge button and the short format panels in
 * step with the current selection.
 */
package com.fendatec.editor.activity

import android.os.Bundle
import com.fendatec.editor.utils.OpenEditType
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.artifex.solib.SODoc
import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.editor.bottom.BottomEditExcelFragment
import com.fendatec.editor.bottom.BottomFileFragment
import com.fendatec.editor.bottom.BottomFindFragment
import com.fendatec.editor.bottom.BottomFormulasFragment
import com.fendatec.editor.bottom.BottomInsertExcelFragment
import com.fendatec.editor.bottom.listener.BottomEditExcelListener
import com.fendatec.editor.bottom.listener.BottomEditExcelListener.CellAlign
import com.fendatec.editor.bottom.listener.BottomFormulasListener
import com.fendatec.editor.bottom.listener.BottomInsertExcelListener
import com.fendatec.wordoffice.databinding.LayoutReadShortAlignBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortTextFormatBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

class ExcelEditorFragment : DocEditorFragment(), BottomEditExcelListener, BottomFormulasListener,
    BottomInsertExcelListener {

    override fun trackingFragmentName(): String {
        // The convert-to-PDF open type reports the PDF preview name instead of the editor name.
        return if (openType == OpenEditType.CONVERT_TO_PDF) "ConvertExcelToPDFPreviewFm" else "ExcelEditorFm"
    }

    /**
     * Typed view of the base document view. It is null until bindView runs, and also when the base
     * view is not a DocumentViewXls, so every use goes through a safe call.
     */
    internal var excelDocumentView: DocumentViewXls? = null

    /**
     * The edit tab gets this fragment both as its generic bottom listener and as its Excel edit
     * listener. The other tabs get only the generic listener.
     */
    private val bottomEditFragment = BottomEditExcelFragment().apply {
        arguments = Bundle()
        bottomEventListener = this@ExcelEditorFragment
        bottomEditExcelEvent = this@ExcelEditorFragment
    }

    private val bottomFileFragment = BottomFileFragment().apply {
        arguments = Bundle()
        bottomEventListener = this@ExcelEditorFragment
        bottomPDFEventListener = null
    }

    private val bottomInsertExcelFragment = BottomInsertExcelFragment().apply {
        arguments = Bundle()
        bottomEventListener = this@ExcelEditorFragment
    }

    private val bottomFormulasFragment = BottomFormulasFragment().apply {
        arguments = Bundle()
        bottomEventListener = this@ExcelEditorFragment
    }

    private val bottomFindFragment = BottomFindFragment().apply {
        arguments = Bundle()
        bottomEventListener = this@ExcelEditorFragment
    }

    /**
     * Tracks sheet bar visibility so the short sheet button can flip it. closeEditMode sets it
     * back to true because it shows the bar again.
     */
    internal var isSheetBarShowing: Boolean = true

    override fun bindView() {
        super.bindView()
        // The page display is hidden for spreadsheets.
        mBinding?.pageDisplay?.let { it.gone() }
        // The cast runs after super.bindView, so it sees the view the base class has set up. A
        // view of another type leaves this null.
        excelDocumentView = mDocumentView as? DocumentViewXls
    }

    override fun closeEditMode() {
        super.closeEditMode()
        // Leaving edit mode shows the sheet bar again even if the user hid it with the short sheet
        // button. The flag follows, so the next tap on that button hides the bar.
        excelDocumentView?.showSheetBar()
        isSheetBarShowing = true
        excelDocumentView?.refreshSheetBar()
        // This hides the formula bar that openEditMode made visible.
        mBinding?.toolbarFxLayout?.let { it.gone() }
    }

    override fun mainCheckedBackground(): Int {
        return R.drawable.r8_switch_track_xls
    }

    override fun mainColorFilter(): Int {
        return ContextCompat.getColor(getNonNullContext(), R.color.color_xls_toolbar)
    }

    override fun mainColorFilterId(): Int {
        return R.color.color_xls_toolbar
    }

    override fun mainConvertBackground(): Int {
        return R.drawable.r4_green_press
    }

    override fun mainPressBackground(): Int {
        return R.drawable.r0_edit_selection_xls
    }

    override fun mainPressSquare(): Int {
        return R.drawable.r8_edit_selection_xls
    }

    override fun onAddElement(element: Int) {
        // element holds the position's ordinal plus one
        when (element - 1) {
            // For example, element 3 gives 2 and adds columns to the left. Values outside 1 to 4
            // match no branch and do nothing.
            0 -> excelDocumentView?.addRowsAbove()
            1 -> excelDocumentView?.addRowsBelow()
            2 -> excelDocumentView?.addColumnsLeft()
            3 -> excelDocumentView?.addColumnsRight()
        }
    }

    override fun onCellAlign(cellAlign: CellAlign) {
        // The x and y of the chosen CellAlign are applied to the selection. updateAlignCellUI then
        // reads the alignment back from the view, so the highlighted grid cell shows what the view
        // reports.
        excelDocumentView?.selectionHorizontalAlignment = cellAlign.x
        excelDocumentView?.selectionVerticalAlignment = cellAlign.y
        updateAlignCellUI()
    }

    override fun onCellHeightChange(value: Float) {
        // The resize is stored in pendingPremiumTask instead of being run directly. It runs at
        // once only when isUserFreeToEdit() is true. Otherwise it stays stored while the unlock
        // prompt is shown.
        pendingPremiumTask = {
            excelDocumentView?.setSelectedRowHeight(value)
        }
        if (isUserFreeToEdit()) {
            pendingPremiumTask?.invoke()
        } else {
            showUnlockFeature(24)
        }
    }

    override fun onCellWidthChange(value: Float) {
        // This follows the same stored-task pattern as the row height change, applied to the
        // selected column width.
        pendingPremiumTask = {
            excelDocumentView?.setSelectedColumnWidth(value)
        }
        if (isUserFreeToEdit()) {
            pendingPremiumTask?.invoke()
        } else {
            showUnlockFeature(24)
        }
    }

    override fun onCellWidthValue(width: Float) {
        // This body is the same as onCellWidthChange: the width is stored as the pending task and
        // runs only for users free to edit.
        pendingPremiumTask = {
            excelDocumentView?.setSelectedColumnWidth(width)
        }
        if (isUserFreeToEdit()) {
            pendingPremiumTask?.invoke()
        } else {
            showUnlockFeature(24)
        }
    }

    override fun onDocLoadCompleted() {
        super.onDocLoadCompleted()
        // The hook is registered only once the document has loaded. After that, every sheet action
        // refreshes the alignment and merge state through updateUI.
        excelDocumentView?.onSheetActionChange { updateUI() }
    }

    override fun openEditMode() {
        super.openEditMode()
        excelDocumentView?.refreshSheetBar()
        // Binds the formula text field to the view, so the selected cell's content shows and is
        // edited there.
        excelDocumentView?.setEditText(mBinding?.toolbarFxText)
        mBinding?.toolbarFxLayout?.let { it.visible() }
        // The fx button only moves focus into the formula text field.
        mBinding?.btnFx?.setOnDelayClickListener {
            mBinding?.toolbarFxText?.requestFocus()
        }
    }

    override fun rippleToolbarColor(): Int {
        return R.drawable.bg_ripple_icon_excel
    }

    override fun setupBottomEditTab() {
        // The tabs are added in the order File, Edit, Insert, Formulas, Find. This happens before
        // super.setupBottomEditTab() runs, so the base step sees the filled adapter.
        listFragmentAdapter?.addFragment(bottomFileFragment, getStringNonNull(R.string.file))
        listFragmentAdapter?.addFragment(bottomEditFragment, getStringNonNull(R.string.edit))
        listFragmentAdapter?.addFragment(bottomInsertExcelFragment, getStringNonNull(R.string.insert))
        listFragmentAdapter?.addFragment(bottomFormulasFragment, getStringNonNull(R.string.formulas))
        listFragmentAdapter?.addFragment(bottomFindFragment, getStringNonNull(R.string.find))
        super.setupBottomEditTab()
    }

    override fun setupBottomShortAction() {
        super.setupBottomShortAction()
        // Each sub-panel button hides the short Excel bar and shows its own panel. The text format
        // and alignment panels are refreshed from the selection before they appear.
        mBinding?.bottomEdit?.bottomEditShortExcel?.let { shortExcel ->
            shortExcel.root.visible()
            shortExcel.btnShortSheet.setOnDelayClickListener {
                // The flag is flipped first, and the view is then made to match the new value.
                isSheetBarShowing = !isSheetBarShowing
                if (isSheetBarShowing) excelDocumentView?.showSheetBar() else excelDocumentView?.hideSheetBar()
            }
            shortExcel.btnShortTextFormat.setOnDelayClickListener {
                mBinding?.bottomEdit?.bottomEditShortTextFormat?.let { textFormat ->
                    shortExcel.root.gone()
                    textFormat.root.visible()
                    updateShortTextFormatUI(textFormat)
                }
            }
            shortExcel.btnShortFontBgColor.setOnDelayClickListener {
                mBinding?.bottomEdit?.bottomEditShortFontBgColor?.let { fontBgColor ->
                    shortExcel.root.gone()
                    fontBgColor.root.visible()
                }
            }
            shortExcel.btnShortFontColor.setOnDelayClickListener {
                mBinding?.bottomEdit?.bottomEditShortFontColor?.let { fontColor ->
                    shortExcel.root.gone()
                    fontColor.root.visible()
                }
            }
            shortExcel.btnShortAlignment.setOnDelayClickListener {
                mBinding?.bottomEdit?.bottomEditShortAlign?.let { align ->
                    shortExcel.root.gone()
                    align.root.visible()
                    updateShortAlignUI(align)
                }
            }
            shortExcel.btnShortMerge.setOnDelayClickListener {
                // The merge button toggles. A selection that is already merged is unmerged; any
                // other selection is merged. The button state is refreshed afterwards.
                excelDocumentView?.let { view ->
                    if (view.isMergedCellSelected) view.unmergeCells() else view.mergeCells()
                }
                updateShortMergeUI()
            }
        }
    }

    override fun showBottomShortUI() {
        mBinding?.bottomEdit?.bottomEditShortExcel?.root?.let { it.visible() }
    }

    fun updateAlignCellUI() {
        // Both values are null when the view or its selection alignment is missing, which builds
        // the tag "null,null".
        val horizontalAlignment = excelDocumentView?.selectionHorizontalAlignment?.alignment
        val verticalAlignment = excelDocumentView?.selectionVerticalAlignment?.alignment
        mBinding?.bottomEdit?.bottomEditCustomAlign?.layoutAlignTop?.let {
            for (i in 0..<it.childCount) {
                val child = it.getChildAt(i)
                // A grid child is highlighted when its tag equals "horizontal,vertical" built from
                // the two alignment values. At most the matching cells light up, and the same test
                // is repeated for the top, center and bottom rows.
                child.isActivated = child.tag == "${horizontalAlignment},${verticalAlignment}"
            }
        }
        mBinding?.bottomEdit?.bottomEditCustomAlign?.layoutAlignCenter?.let {
            for (i in 0..<it.childCount) {
                val child = it.getChildAt(i)
                child.isActivated = child.tag == "${horizontalAlignment},${verticalAlignment}"
            }
        }
        mBinding?.bottomEdit?.bottomEditCustomAlign?.layoutAlignBottom?.let {
            for (i in 0..<it.childCount) {
                val child = it.getChildAt(i)
                child.isActivated = child.tag == "${horizontalAlignment},${verticalAlignment}"
            }
        }
        // The edit tab is handed the view so it can sync its own alignment controls.
        excelDocumentView?.let { bottomEditFragment.updateAlignUI(it) }
    }

    override fun updateBottomShortUI() {
        mBinding?.bottomEdit?.bottomEditShortExcel?.let {
            updateShortMergeUI()
            // The four formatting buttons are enabled only while selectionAsText is non-null. The
            // merge button is refreshed separately by updateShortMergeUI.
            it.btnShortAlignment.setCustomEnable(excelDocumentView?.selectionAsText != null)
            it.btnShortFontBgColor.setCustomEnable(excelDocumentView?.selectionAsText != null)
            it.btnShortFontColor.setCustomEnable(excelDocumentView?.selectionAsText != null)
            it.btnShortTextFormat.setCustomEnable(excelDocumentView?.selectionAsText != null)
        }
    }

    internal fun updateShortAlignUI(itemView: LayoutReadShortAlignBinding) {
        // At most one of the four short alignment buttons is activated, the one matching the
        // selection's horizontal alignment.
        val alignment = excelDocumentView?.selectionHorizontalAlignment
        itemView.run {
            when (alignment) {
                SODoc.HorizontalAlignment.LEFT -> {
                    btnShortAlignLeft.isActivated = true
                    btnShortAlignCenter.isActivated = false
                    btnShortAlignRight.isActivated = false
                    btnShortAlignFull.isActivated = false
                }

                SODoc.HorizontalAlignment.CENTER -> {
                    btnShortAlignLeft.isActivated = false
                    btnShortAlignCenter.isActivated = true
                    btnShortAlignRight.isActivated = false
                    btnShortAlignFull.isActivated = false
                }

                SODoc.HorizontalAlignment.RIGHT -> {
                    btnShortAlignLeft.isActivated = false
                    btnShortAlignCenter.isActivated = false
                    btnShortAlignRight.isActivated = true
                    btnShortAlignFull.isActivated = false
                }

                SODoc.HorizontalAlignment.FULL -> {
                    btnShortAlignLeft.isActivated = false
                    btnShortAlignCenter.isActivated = false
                    btnShortAlignRight.isActivated = false
                    btnShortAlignFull.isActivated = true
                }

                else -> {
                    // A null view or any alignment other than the four handled leaves every button
                    // unhighlighted.
                    btnShortAlignLeft.isActivated = false
                    btnShortAlignCenter.isActivated = false
                    btnShortAlignRight.isActivated = false
                    btnShortAlignFull.isActivated = false
                }
            }
        }
    }

    fun updateShortMergeUI() {
        mBinding?.bottomEdit?.bottomEditShortExcel?.let {
            it.btnShortMerge.apply {
                // Merge is enabled only when several cells are selected. The activated state shows
                // whether the selection is already merged. A null view leaves the button disabled
                // and inactive.
                setCustomEnable(excelDocumentView?.isMultipleCellsSelected == true)
                isActivated = excelDocumentView?.isMergedCellSelected == true
            }
        }
    }

    internal fun updateShortTextFormatUI(itemView: LayoutReadShortTextFormatBinding) {
        itemView.run {
            btnShortBold.isActivated = excelDocumentView?.selectionIsBold == true
            btnShortItalic.isActivated = excelDocumentView?.selectionIsItalic == true
            btnShorUnderline.isActivated = excelDocumentView?.selectionIsUnderlined == true
            btnShorUnderline.isActivated = excelDocumentView?.selectionIsUnderlined == true
            // Font up is enabled only while the selection's size is below maxFontSize, and font
            // down only while it is above minFontSize. For example, with a size of 11 and a
            // maximum of 72, font up is enabled; at 72 it is disabled.
            btnShortFontUp.setCustomEnable(
                excelDocumentView != null && excelDocumentView!!.selectionFontSize < excelDocumentView!!.maxFontSize
            )
            btnShortFontDown.setCustomEnable(
                excelDocumentView != null && excelDocumentView!!.selectionFontSize > excelDocumentView!!.minFontSize
            )
        }
    }

    override fun updateUI() {
        // The base refresh runs first, then the Excel alignment grid and merge button are synced.
        super.updateUI()
        updateAlignCellUI()
        updateShortMergeUI()
    }

    /** A formula picked in the formulas tab goes into the selected cell. */
    override fun onClickFormulas(view: DocumentViewXls, category: String) =
        EditModeAction(this, 1).invoke(category)

    override fun updateUIPremium(isPremiumUser: Boolean) {
        super.updateUIPremium(isPremiumUser)
        // The call is posted to the main looper, so the edit tab updates its premium buttons on
        // the main thread after the current message, whichever thread calls this.
        Handler(Looper.getMainLooper()).post { bottomEditFragment.updateButtonPremium() }
    }
}
