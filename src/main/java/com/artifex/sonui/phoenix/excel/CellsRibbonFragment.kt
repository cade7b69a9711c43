/*
 * Provides the spreadsheet "cells" ribbon: its buttons open one of four floating tool panels (0
 * cell tools, 1 freeze tools, 2 alignment, 3 number format) and forward edits to the spreadsheet
 * document view. prepare must run before onStart, because the click listeners, updateUI and the
 * show/hide methods all read the lateinit containers and mDocViewXls that prepare fills in.
 * toolsMenuDidShow first hides every panel, so at most one panel is open at a time.
 * toolsMenuDidHide can also carry a chosen tag back from panel 0 or 1 and run that action. Each
 * action ends in updateUI, which redraws the ribbon from the view's freeze, size, merge and
 * selection state.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView

import androidx.fragment.app.FragmentContainerView

import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelCellsRibbonBinding

class CellsRibbonFragment : CommonOfficeRibbonFragment() {

    private var _binding: FragmentExcelCellsRibbonBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Set only by prepare. It stays null until then, so each ?. call made earlier does nothing on
     * the document.
     */
    private var mDocViewXls: DocumentViewXls? = null

    /**
     * Panel index 0; it is also the target of buttonAddOrRemoveCells.
     */
    lateinit var cellToolsFragmentContainer: FragmentContainerView // use invisibility to show/hide
    /**
     * Panel index 2.
     */
    lateinit var cellAlignmentFragmentContainer: FragmentContainerView // use invisibility to show/hide
    /**
     * Panel index 3.
     */
    lateinit var cellNumberFormatFragmentContainer: FragmentContainerView // use invisibility to show/hide
    /**
     * Panel index 1.
     */
    lateinit var freezeToolsFragmentContainer: FragmentContainerView // use invisibility to show/hide
    lateinit var cellAlignmentFragmentInstance: CellAlignmentFragment // call updateUI() before showing
    /**
     * Gets onShow(fxView) when panel 3 opens and onHide when it closes.
     */
    lateinit var cellNumberFormatFragmentInstance: CellNumberFormatFragment
    private val debugTag = "CellsRibbonFragment"

    /**
     * Passed to cellNumberFormatFragmentInstance.onShow each time panel 3 is shown.
     */
    lateinit var fxView: View

    /**
     * Multiplier that updateUI applies to selectedColumnWidth and selectedRowHeight before
     * display; a width of 1.5 is shown as "3.81".
     */
    private val cmPerInch = 2.54f

    /**
     * Runs the insert or delete named by a panel-0 tag. An unknown tag changes nothing in the
     * document but still refreshes the ribbon.
     */
    private fun doCellToolAction(tag: String) {
        when (tag) {
            "add_row_before" -> {
                mDocViewXls?.addRowsAbove()
            }

            "add_row_after" -> {
                mDocViewXls?.addRowsBelow()
            }

            "add_column_before" -> {
                mDocViewXls?.addColumnsLeft()
            }

            "add_column_after" -> {
                mDocViewXls?.addColumnsRight()
            }

            "delete_row" -> {
                mDocViewXls?.deleteSelectedRows()
            }

            "delete_column" -> {
                mDocViewXls?.deleteSelectedColumns()
            }
        }
        updateUI()
    }

    /**
     * Runs a panel-1 freeze choice. The three freeze actions also switch freeze display on, so the
     * new freeze is visible at once; unfreeze leaves that flag as it was. updateUI then syncs the
     * toggle icon.
     */
    private fun doFreezeToolAction(tag: String) {
        when (tag) {
            "unfreeze_panes" -> {
                mDocViewXls?.unfreeze()
            }

            "freeze_first_column" -> {
                mDocViewXls?.onFreezeFirstColumn()
                mDocViewXls?.setFreezeShow(true)
            }

            "freeze_top_row" -> {
                mDocViewXls?.onFreezeTopRow()
                mDocViewXls?.setFreezeShow(true)
            }

            "freeze_panes" -> {
                mDocViewXls?.freezeAtSelection()
                mDocViewXls?.setFreezeShow(true)
            }
        }
        updateUI()
    }

    /**
     * Applies the same tag-to-action mapping as doCellToolAction, but reads the tag from the
     * button itself and does not call updateUI afterwards.
     */
    private fun insertOrDeleteCells(button: ImageButton) {
        val t = button.tag
        if (t == "add_row_before")
            mDocViewXls?.addRowsAbove()
        else if (t == "add_row_after")
            mDocViewXls?.addRowsBelow()
        else if (t == "add_column_before")
            mDocViewXls?.addColumnsLeft()
        else if (t == "add_column_after")
            mDocViewXls?.addColumnsRight()
        else if (t == "delete_row")
            mDocViewXls?.deleteSelectedRows()
        else if (t == "delete_column")
            mDocViewXls?.deleteSelectedColumns()
    }

    private fun toggleCellAlignment(button: ImageView) {
        setIconSelected(null, button, button.isSelected, false, R.drawable.sodk_editor_mui_icon_inset_selected_bg_75)
    }

    private fun toggleNumberFormat(button: ImageView) {
        setIconSelected(null, button, button.isSelected, false, R.drawable.sodk_editor_mui_icon_inset_selected_bg_75)
    }

    /**
     * Clears the selected look on the two ribbon buttons that open panels 2 and 3.
     */
    fun deselectRibbonIcons() {
        setIconSelected(null, binding.buttonCellAlignment, false)
        setIconSelected(null, binding.buttonNumberFormat, false)
    }

    /**
     * Gives the base class the ribbon's horizontal scroller.
     */
    override fun getScrollView(): HorizontalScrollView {
        return binding.horizontalScrollView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        _binding = FragmentExcelCellsRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, because its getter applies !! to the null.
        _binding = null
    }

    /**
     * Listeners are set here, so each start replaces them. The handlers read the lateinit panel
     * fields when clicked, so prepare must already have run.
     */
    override fun onStart() {
        super.onStart()

        binding.buttonAddOrRemoveCells.setOnClickListener {
            // Each of the four panel buttons toggles its own panel: if the panel is visible it is
            // hidden, otherwise toolsMenuDidShow opens it and closes any other.
            if (cellToolsFragmentContainer.visibility == View.VISIBLE)
                toolsMenuDidHide(0)
            else
                toolsMenuDidShow(0)
        }

        binding.buttonFreezeOptions.setOnClickListener {
            if (freezeToolsFragmentContainer.visibility == View.VISIBLE)
                toolsMenuDidHide(1)
            else
                toolsMenuDidShow(1)
        }

        binding.buttonCellAlignment.setOnClickListener {
            if (cellAlignmentFragmentContainer.visibility == View.VISIBLE)
                toolsMenuDidHide(2)
            else
                toolsMenuDidShow(2)
        }

        binding.buttonNumberFormat.setOnClickListener {
            if (cellNumberFormatFragmentContainer.visibility == View.VISIBLE)
                toolsMenuDidHide(3)
            else
                toolsMenuDidShow(3)
        }

        // Shown as enabled until the first updateUI, which replaces this with the view's
        // freezeShown value.
        binding.freezeEnableContainer.isSelected = true
        binding.freezeEnableContainer.setOnClickListener {
            mDocViewXls?.toggleFreezeShown()
            updateUI()
        }

        binding.buttonDecreaseCellWidth.setOnClickListener {
            mDocViewXls?.decreaseCellWidth()
            // updateUI skips a focused size field, so clearing focus lets a later refresh write
            // the new width into it.
            binding.cellWidth.clearFocus()
        }

        binding.buttonIncreaseCellWidth.setOnClickListener {
            mDocViewXls?.increaseCellWidth()
            binding.cellWidth.clearFocus()
        }

        binding.buttonDecreaseCellHeight.setOnClickListener {
            mDocViewXls?.decreaseCellHeight()
            binding.cellHeight.clearFocus()
        }

        binding.buttonIncreaseCellHeight.setOnClickListener {
            mDocViewXls?.increaseCellHeight()
            binding.cellHeight.clearFocus()
        }

        binding.mergeCellsContainer.setOnClickListener {
            // The merge label and icon are not refreshed here; they change on the next updateUI
            // call.
            mDocViewXls?.toggleMerge()
        }

        // Hands over mDocViewXls as it is at this moment, so it is null if prepare has not run
        // yet.
        setupCommonButtons(
            binding.buttonDelete,
            binding.buttonCut,
            binding.buttonCopy,
            binding.buttonPaste,
            binding.buttonUndo,
            binding.buttonRedo,
            mDocViewXls
        )
    }

    /**
     * Must be called before onStart and before any show, hide or updateUI call. documentView must
     * be a DocumentViewXls, or the cast below throws ClassCastException.
     */
    fun prepare(cellToolsFragmentContainer : FragmentContainerView,
                cellAlignmentFragmentContainer : FragmentContainerView,
                cellNumberFormatFragmentContainer : FragmentContainerView,
                freezeToolsFragmentContainer : FragmentContainerView,
                cellAlignmentFragmentInstance : CellAlignmentFragment,
                cellNumberFormatFragmentInstance : CellNumberFormatFragment,
                documentView : DocumentView,
                fxView : View) {
        this.cellToolsFragmentContainer = cellToolsFragmentContainer
        this.cellAlignmentFragmentContainer = cellAlignmentFragmentContainer
        this.cellNumberFormatFragmentContainer = cellNumberFormatFragmentContainer
        this.freezeToolsFragmentContainer = freezeToolsFragmentContainer
        this.cellAlignmentFragmentInstance = cellAlignmentFragmentInstance
        this.cellNumberFormatFragmentInstance = cellNumberFormatFragmentInstance
        mDocumentView = documentView
        mDocViewXls = documentView as DocumentViewXls
        this.fxView = fxView
    }

    /**
     * id picks the panel; null or an unknown id hides nothing. Only ids 0 and 1 have a button and
     * chevron. For those, a non-null via also runs the action named by tag, which must then be
     * non-null. Example: toolsMenuDidHide(0, 1, "delete_row") hides panel 0, turns chevronA down,
     * deletes the selected rows and refreshes the ribbon.
     */
    fun toolsMenuDidHide(id: Int?=null, via:Int?=null, tag: String? = null) {
        // id identifies which button/fragment caused this call
        var clickedBtn : View? = null
        var clickedBtnChevron: ImageView? = null
        var fragmentContainerView : View? = null

        when (id) {
            0 -> {
                clickedBtn = binding.buttonAddOrRemoveCells
                clickedBtnChevron = binding.chevronA
                fragmentContainerView = cellToolsFragmentContainer
            }
            1 -> {
                clickedBtn = binding.buttonFreezeOptions
                clickedBtnChevron = binding.chevronB
                fragmentContainerView = freezeToolsFragmentContainer
            }
            2 -> {
                fragmentContainerView = cellAlignmentFragmentContainer
            }
            3 -> {
                fragmentContainerView = cellNumberFormatFragmentContainer
                // Only the number-format panel is told it is closing; the alignment panel gets no
                // call.
                cellNumberFormatFragmentInstance.onHide()
            }
        }
        fragmentContainerView?.visibility = View.INVISIBLE
        clickedBtnChevron?.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))

        if (clickedBtn != null && via != null) {
            // perform a button action when dismissing
            clickedBtn.tag = tag
            when (id) {
                0 -> doCellToolAction(tag!!)
                1 -> doFreezeToolAction(tag!!)

            }
        }
    }

    fun toolsMenuDidShow(id: Int) {
        var clickedBtnChevron: ImageView? = null
        var fragmentContainerView: View? = null
        var ribbonBtn : View? = null

        // hide all tools windows before showing the right one
        cellToolsFragmentContainer.visibility = View.INVISIBLE
        cellAlignmentFragmentContainer.visibility = View.INVISIBLE
        freezeToolsFragmentContainer.visibility = View.INVISIBLE
        cellNumberFormatFragmentContainer.visibility = View.INVISIBLE
        binding.chevronA.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))
        binding.chevronB.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))
        when (id) {
            0 -> {
                clickedBtnChevron = binding.chevronA
                fragmentContainerView = cellToolsFragmentContainer
            }
            1 -> {
                clickedBtnChevron = binding.chevronB
                fragmentContainerView = freezeToolsFragmentContainer
            }
            2 -> {
                fragmentContainerView = cellAlignmentFragmentContainer
                ribbonBtn = binding.buttonCellAlignment
                // Positions the floating panel centered under its ribbon button before it becomes
                // visible.
                cellAlignmentFragmentInstance.centerBelowAnchor(ribbonBtn)
                cellAlignmentFragmentInstance.updateUI()
            }
            3 -> {
                fragmentContainerView = cellNumberFormatFragmentContainer
                ribbonBtn = binding.buttonNumberFormat
                // Positioned the same way as the alignment panel, then given fxView as it opens.
                cellNumberFormatFragmentInstance.centerBelowAnchor(ribbonBtn)
                cellNumberFormatFragmentInstance.onShow(fxView)
            }
        }

        // An unknown id leaves all four panels hidden.
        fragmentContainerView?.visibility = View.VISIBLE
        clickedBtnChevron?.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_up, null))
    }
    /**
     * Requires prepare to have run: every !! on a mDocViewXls read throws NullPointerException
     * while it is null.
     */
    fun updateUI() {
        val hasFreeze = mDocViewXls?.freezeShown!!
        binding.freezeEnableContainer.isSelected = hasFreeze
        if (hasFreeze)
            binding.iconEnableFreeze.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_icon_toggle_on, null))
        else
            binding.iconEnableFreeze.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_icon_toggle_off, null))
        // A focused field is left alone so a value being typed is not overwritten. Numbers use the
        // default locale with two decimals.
        if (!binding.cellWidth.hasFocus())
            binding.cellWidth.setText(String.format("%.2f", mDocViewXls?.selectedColumnWidth?.times(cmPerInch) ?: 0))
        if (!binding.cellHeight.hasFocus())
            binding.cellHeight.setText(String.format("%.2f", mDocViewXls?.selectedRowHeight?.times(cmPerInch) ?: 0))
        // The same control reads as unmerge when a merged cell is selected and as merge otherwise.
        binding.labelMergeCells.text = if (mDocViewXls?.isMergedCellSelected!!) getString(R.string.phoenix_ui_unmerge_cells) else getString(R.string.phoenix_ui_merge_cells)
        setIconSelected(null, binding.buttonMergeCells, mDocViewXls?.isMergedCellSelected!!, false, R.drawable.sodk_editor_mui_icon_inset_selected_bg_75)
        enableButton(binding.buttonAddOrRemoveCells, mDocViewXls?.isCellSelected!!)

        enableViewGroup(binding.cellWidthToolsContainer, mDocViewXls?.isCellSelected!!)
        enableViewGroup(binding.cellHeightToolsContainer, mDocViewXls?.isCellSelected!!)
        enableViewGroup(binding.alignmentContainer, mDocViewXls?.isCellSelected!!)
        enableViewGroup(binding.numberFormatContainer, mDocViewXls?.isCellSelected!!)
        // Merging is offered only when a merged cell is selected (to unmerge it) or several cells
        // are selected (to merge them).
        enableViewGroup(binding.mergeCellsContainer, mDocViewXls?.isMergedCellSelected!! || mDocViewXls?.isMultipleCellsSelected!!)

        // A hidden alignment panel is not refreshed here; it is refreshed when toolsMenuDidShow(2)
        // opens it.
        if (cellAlignmentFragmentContainer.visibility == View.VISIBLE)
            cellAlignmentFragmentInstance.updateUI()
    }
}
