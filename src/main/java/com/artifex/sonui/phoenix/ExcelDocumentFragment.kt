/*
 * Hosts a spreadsheet document view and the editing controls around it: a header with three ribbon
 * toggles (edit, cells, formulas), a formula bar (fxView), a menu-options panel and a footer.
 * onCreateView inflates the layout and registers the document view. setupUI then hides every
 * panel, looks up the child fragments by tag and wires them to each other and to the document
 * view, so it needs those fragments to already exist. Showing a ribbon hides the other two and
 * sizes the document area from the formula bar height plus that ribbon's height after layout, then
 * calls onViewChanged so each visible panel refreshes. Most editing controls appear only when
 * configOptions.isEditingEnabled is true.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView

import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentExcelDocumentBinding
import com.artifex.sonui.phoenix.excel.CellAlignmentFragment
import com.artifex.sonui.phoenix.excel.CellNumberFormatFragment
import com.artifex.sonui.phoenix.excel.CellToolsFragment
import com.artifex.sonui.phoenix.excel.CellsRibbonFragment
import com.artifex.sonui.phoenix.excel.EditRibbonFragment
import com.artifex.sonui.phoenix.excel.FXViewFragment
import com.artifex.sonui.phoenix.excel.FormulasFragment
import com.artifex.sonui.phoenix.excel.FormulasRibbonFragment
import com.artifex.sonui.phoenix.excel.FreezeToolsFragment

/**
 * Spreadsheet variant of DocumentFragment that supplies its own layout, header ribbons and formula
 * bar, and overrides the base hooks for showing, hiding and closing UI.
 */
class ExcelDocumentFragment : DocumentFragment() {
    private val debugTag = "ExcelDocumentFragment"
    /**
     * Backing field for binding; it is non-null only between onCreateView and onDestroyView, and
     * reading binding outside that window throws a NullPointerException.
     */
    private var _binding: FragmentExcelDocumentBinding? = null
    internal val binding get() = _binding!!
    /**
     * These lateinit fragment references are assigned in setupUI, so reading them earlier (from
     * deselectRibbonUI, onViewChanged or onSomePagesLoaded) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editRibbonFragment: EditRibbonFragment
    private lateinit var cellsRibbonFragment: CellsRibbonFragment
    private lateinit var formulasRibbonFragment: FormulasRibbonFragment
    private lateinit var fxViewFragment: FXViewFragment
    private lateinit var freezeToolsFragment: FreezeToolsFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentExcelDocumentBinding.inflate(inflater, container, false)
        // The two-argument generated inflate puts the file-operations views straight into
        // fileOperationsContainer instead of returning a detached tree.
        _fileOperationsBinding = FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)

        mDocumentView = binding.docView
        mDocumentView!!.setUseLifecycle(false)
        // If no defaultActivity is attached, the document view is simply not registered with it.
        defaultActivity?.setDocumentView(mDocumentView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // super runs first, so the base class can still reach binding-backed views during its own
        // teardown.
        _binding = null
    }

    /**
     * These three overrides give the base class the layout's menu scroll view, search container
     * and style formatter container.
     */
    override fun getMenuOptionsView(): ScrollView {
        return binding.menuOptionsScrollView
    }

    override fun getSearchFragment(): FragmentContainerView {
        return binding.searchFragment
    }

    override fun getStyleFormatterFragment():FragmentContainerView {
        return binding.styleFormatterFragmentContainer
    }

    /**
     * Rebuilds the menu once pages exist. When editing is enabled it also shows the formula bar
     * and passes its height on, which is valid here because setupUI leaves fxView INVISIBLE rather
     * than GONE, so it has already been measured.
     */
    override fun onSomePagesLoaded() {
        setupMenuOptions()
        if (configOptions.isEditingEnabled) {
            fxViewFragment.onShow()
            binding.fxView.visibility = View.VISIBLE
            updateDocumentViewConstraints(binding.fxView.height)
        }
    }

    /**
     * Ribbons become GONE and give up their space, while the sub-panels and formula bar become
     * INVISIBLE and keep their measured size. Toggle button selection is left as it was.
     */
    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
        binding.editRibbon.visibility = View.GONE
        binding.cellsRibbon.visibility = View.GONE
        binding.formulasRibbon.visibility = View.GONE
        binding.cellToolsFragmentContainer.visibility = View.INVISIBLE
        binding.cellAlignmentFragmentContainer.visibility = View.INVISIBLE
        binding.cellNumberFormatFragmentContainer.visibility = View.INVISIBLE
        binding.formulasFragmentContainer.visibility = View.INVISIBLE
        binding.freezeToolsFragmentContainer.visibility = View.INVISIBLE
        binding.fxView.visibility = View.INVISIBLE
    }

    /**
     * Restores only the header, footer and, when editing is enabled, the formula bar. Ribbons and
     * sub-panels stay hidden until a toggle shows them.
     */
    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
        if (configOptions.isEditingEnabled) {
            binding.fxView.visibility = View.VISIBLE
            updateDocumentViewConstraints(binding.fxView.height)
        }
    }

    /**
     * Clears the selected look of the three ribbon toggles; it does not change ribbon visibility.
     */
    override fun resetUI() {
        super.resetUI()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleCellsRibbon, false)
        setIconSelected(binding.buttonToggleFormulasRibbon, false)
    }

    /**
     * Each call closes at most one open sub-panel, checked in the order alignment, number format,
     * formulas. Only when none is visible does closing pass to the base class. Example: with
     * alignment and formulas both open, the first call hides alignment, the second hides formulas,
     * and the third reaches super.aboutToClose().
     */
    override fun aboutToClose() {
        if (binding.cellAlignmentFragmentContainer.isVisible) {
            binding.cellAlignmentFragmentContainer.visibility = View.INVISIBLE
        } else if (binding.cellNumberFormatFragmentContainer.isVisible) {
            binding.cellNumberFormatFragmentContainer.visibility = View.INVISIBLE
        } else if (binding.formulasFragmentContainer.isVisible) {
            binding.formulasFragmentContainer.visibility = View.INVISIBLE
        } else {
            super.aboutToClose()
        }
    }

    /**
     * Always asks the base class to perform its template check on close.
     */
    override fun doTemplateCheckOnClose(): Boolean {
        return true
    }

    override fun setupUI() {
        // printFileNameInFooter writes the name derived from originalFileUri into this same
        // TextView.
        binding.footer.findViewById<TextView>(R.id.fileName).text = "documentName.type"

        binding.editRibbon.visibility = View.GONE
        binding.cellsRibbon.visibility = View.GONE
        binding.formulasRibbon.visibility = View.GONE
        binding.cellToolsFragmentContainer.visibility = View.INVISIBLE
        binding.cellAlignmentFragmentContainer.visibility = View.INVISIBLE
        binding.cellNumberFormatFragmentContainer.visibility = View.INVISIBLE
        binding.formulasFragmentContainer.visibility = View.INVISIBLE
        binding.freezeToolsFragmentContainer.visibility = View.INVISIBLE
        binding.chooseFontFragmentContainer.visibility = View.INVISIBLE
        binding.fontSizeFragmentContainer.visibility = View.INVISIBLE
        binding.styleFormatterFragmentContainer.visibility = View.INVISIBLE
        binding.fxView.visibility = View.INVISIBLE

        // Every lookup uses an unchecked cast, so a missing tag or a fragment of another type
        // throws here.
        val styleFormatterFragment: StyleFormatterFragment = childFragmentManager.findFragmentByTag("style_formatter_fragment") as StyleFormatterFragment
        editRibbonFragment = childFragmentManager.findFragmentByTag("edit_ribbon_fragment") as EditRibbonFragment
        // Order matters below: each fragment is assigned before it is passed to another one's
        // prepare. For example, fxViewFragment is set before formulasRibbonFragment.prepare
        // receives it, and cellsRibbonFragment before the cell tools, alignment, number format and
        // freeze panels get it.
        editRibbonFragment.prepare(binding.chooseFontFragmentContainer, binding.fontSizeFragmentContainer, binding.styleFormatterFragmentContainer, styleFormatterFragment, mDocumentView!!)
        val cellAlignmentFragment: CellAlignmentFragment = childFragmentManager.findFragmentByTag("cell_alignment_fragment") as CellAlignmentFragment
        val cellNumberFormatFragment: CellNumberFormatFragment = childFragmentManager.findFragmentByTag("cell_number_format_fragment") as CellNumberFormatFragment
        val formulasFragment: FormulasFragment = childFragmentManager.findFragmentByTag("formulas_fragment") as FormulasFragment
        cellsRibbonFragment = childFragmentManager.findFragmentByTag("cells_ribbon_fragment") as CellsRibbonFragment
        cellsRibbonFragment.prepare(binding.cellToolsFragmentContainer, binding.cellAlignmentFragmentContainer, binding.cellNumberFormatFragmentContainer, binding.freezeToolsFragmentContainer, cellAlignmentFragment, cellNumberFormatFragment, mDocumentView!!, binding.fxView)
        fxViewFragment = childFragmentManager.findFragmentByTag("fx_view_fragment") as FXViewFragment
        fxViewFragment.prepare(mDocumentView!!)
        formulasRibbonFragment = childFragmentManager.findFragmentByTag("formulas_ribbon_fragment") as FormulasRibbonFragment
        formulasRibbonFragment.prepare(mDocumentView!!, binding.formulasFragmentContainer, formulasFragment, fxViewFragment)
        val cellToolsFragment: CellToolsFragment = childFragmentManager.findFragmentByTag("cell_tools_fragment") as CellToolsFragment
        cellToolsFragment.prepare(cellsRibbonFragment)
        cellAlignmentFragment.prepare(cellsRibbonFragment, mDocumentView!!)
        cellNumberFormatFragment.prepare(cellsRibbonFragment, mDocumentView!!)
        formulasFragment.prepare(formulasRibbonFragment, mDocumentView!!)
        freezeToolsFragment = childFragmentManager.findFragmentByTag("freeze_tools_fragment") as FreezeToolsFragment
        freezeToolsFragment.prepare(cellsRibbonFragment)
        styleFormatterFragment.prepare(editRibbonFragment)

        setupHeaderButtons()
        setupMenuOptions()
        // Leaves the menu panel INVISIBLE, which is the state the buttonMore listener checks, so
        // the first tap opens it.
        hideMenuOptions()
        setupFooter(binding.footer)
    }

    override fun printFileNameInFooter() {
        // Also stores the result in the shared filename field, not only in the footer text.
        filename = FileUtils.filenameFromUri(context, originalFileUri)
        binding.footer.findViewById<TextView>(R.id.fileName).text = filename
    }

    override fun setupFooter(footer: View) {
        // The thumbnail button is always hidden for spreadsheets before the base footer setup
        // runs.
        footer.findViewById<ImageButton>(R.id.buttonThumbnailer).visibility = View.GONE
        super.setupFooter(footer)
    }

    fun setupHeaderButtons() {
        super.setupCloseButton(binding.buttonCloseDoc)

        // Without editing the toggles are hidden, but their listeners below are still registered.
        if (!configOptions.isEditingEnabled) {
            binding.buttonToggleEditRibbon.visibility = View.GONE
            binding.buttonToggleCellsRibbon.visibility = View.GONE
            binding.buttonToggleFormulasRibbon.visibility = View.GONE
        }
        binding.buttonToggleEditRibbon.setOnClickListener {
            // Each listener flips isSelected before calling the toggle, so the toggle method reads
            // the new state. A selected button means its ribbon should open.
            it.isSelected = !it.isSelected
            toggleEditRibbon(it as ImageButton)
        }
        binding.buttonToggleCellsRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleCellsRibbon(it as ImageButton)
        }
        binding.buttonToggleFormulasRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleFormulasRibbon(it as ImageButton)
        }

        binding.buttonMore.setOnClickListener {
            // Only INVISIBLE counts as closed; any other visibility makes the tap hide the panel.
            if (binding.menuOptionsScrollView.visibility == View.INVISIBLE) {
                showMenuOptions()
            }
            else {
                hideMenuOptions()
            }
        }

        super.setupSearch(binding.buttonFind)

        super.setupFullScreenReader(binding.buttonFullScreenReader)
    }

    override fun setupMenuOptions() {
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()
        // A tap anywhere on the blocker view behind the panel dismisses the menu.
        binding.backgroundBlockerView.setOnClickListener {
            hideMenuOptions()
        }
    }

    private fun showMenuOptions() {
        // Hides the keyboard and rebuilds the menu contents so they reflect the current document
        // state, then highlights buttonMore while the panel and blocker are shown.
        Utilities.hideKeyboard(context)
        super.setupMenuOptions()
        binding.buttonMore.setBackgroundResource(R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }

    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(R.drawable.sodk_editor_mui_tab_button)
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    override fun updateUI() {
        // A hidden menu is not rebuilt here, because showMenuOptions rebuilds it whenever it
        // opens.
        if (binding.menuOptionsScrollView.visibility == View.VISIBLE) {
            super.setupMenuOptions()
        }
        updateFooter(binding.footer)
    }

    fun deselectRibbonUI() {
        // Calls toolsMenuDidHide with indices 0 to 3 on the cells ribbon and 0 on the formulas
        // ribbon, and clears the cells ribbon icons, so no ribbon-owned panel stays selected when
        // the ribbons change.
        cellsRibbonFragment.toolsMenuDidHide(0)
        cellsRibbonFragment.toolsMenuDidHide(1)
        cellsRibbonFragment.toolsMenuDidHide(2)
        cellsRibbonFragment.toolsMenuDidHide(3)
        cellsRibbonFragment.deselectRibbonIcons()
        formulasRibbonFragment.toolsMenuDidHide(0)
    }

    fun toggleEditRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.cellsRibbon.visibility = View.GONE
        binding.formulasRibbon.visibility = View.GONE
        // Starts from the formula bar height. The ribbon's height is added only after layout,
        // since a ribbon that was GONE may not yet report its real height.
        var newTopBarHeight = binding.fxView.height
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
                // The listener removes itself, so it runs once per show and does not add the
                // height again on later layouts.
                v.removeOnLayoutChangeListener(this)
                // If the ribbon was hidden again before this layout pass, only the formula bar
                // height is used. Example: fxView 120 px and editRibbon 96 px give 216 when
                // visible, else 120.
                if (v.isVisible) { newTopBarHeight += binding.editRibbon.height }
                updateDocumentViewConstraints(newTopBarHeight)
                onViewChanged()
            }
        }

        // update the visibility of the ribbon
        if (btn.isSelected) {
            // The listener is attached before visibility changes, so it catches the layout that
            // the change triggers.
            binding.editRibbon.addOnLayoutChangeListener(listener)
            editRibbonFragment.awakenScrollbar()
            binding.editRibbon.visibility = View.VISIBLE
        } else {
            binding.editRibbon.visibility = View.GONE
            // The hide path passes the formula bar height at once and does not call onViewChanged.
            updateDocumentViewConstraints(newTopBarHeight)
        }

        // deselect other buttons
        setIconSelected(binding.buttonToggleCellsRibbon, false)
        setIconSelected(binding.buttonToggleFormulasRibbon, false)
        // Reapplies the state that the click listener set, after the other two toggles have been
        // cleared.
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Same pattern as toggleEditRibbon, applied to the cells ribbon and its fragment.
     */
    fun toggleCellsRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = View.GONE
        binding.formulasRibbon.visibility = View.GONE
        var newTopBarHeight = binding.fxView.height
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
                v.removeOnLayoutChangeListener(this)
                // The height is read after layout. If the ribbon is no longer visible, only the
                // formula bar height is passed on.
                if (v.isVisible) { newTopBarHeight += binding.cellsRibbon.height }
                updateDocumentViewConstraints(newTopBarHeight)
                onViewChanged()
            }
        }

        // update the visibility of the ribbon
        if (btn.isSelected) {
            binding.cellsRibbon.addOnLayoutChangeListener(listener)
            cellsRibbonFragment.awakenScrollbar()
            binding.cellsRibbon.visibility = View.VISIBLE
        }
        else {
            binding.cellsRibbon.visibility = View.GONE
            updateDocumentViewConstraints(newTopBarHeight)
        }

        //deselect other buttons
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleFormulasRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Same pattern again for the formulas ribbon. Its hide path also passes only the formula bar
     * height straight away.
     */
    fun toggleFormulasRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = View.GONE
        binding.cellsRibbon.visibility = View.GONE
        var newTopBarHeight = binding.fxView.height
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
                v.removeOnLayoutChangeListener(this)
                // Adds the formulas ribbon height only when the ribbon is still visible after this
                // single layout pass.
                if (v.isVisible) { newTopBarHeight += binding.formulasRibbon.height }
                updateDocumentViewConstraints(newTopBarHeight)
                onViewChanged()
            }
        }

        // update the visibility of the ribbon
        if (btn.isSelected) {
            binding.formulasRibbon.addOnLayoutChangeListener(listener)
            formulasRibbonFragment.awakenScrollbar()
            binding.formulasRibbon.visibility = View.VISIBLE
        } else {
            binding.formulasRibbon.visibility = View.GONE
            updateDocumentViewConstraints(newTopBarHeight)
        }

        //deselect other buttons
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleCellsRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    override fun onViewChanged() {
        // In read-only mode no panel is refreshed, which also avoids touching fragments that
        // editing-only paths rely on.
        if(!configOptions.isEditingEnabled){
            return
        }
        // Let every visible ribbon and the formula bar refresh their UI.
        val oldSelectionRect = selectionRect
        val newSelectionRect = selectionRect
        val oldScrollY = scrollY
        val oldTopBarHeight = mTopBarHeight
        if (binding.editRibbon.visibility == View.VISIBLE) {
            val insets = binding.editRibbon.height
            editRibbonFragment.updateUI()
        }
        if (binding.cellsRibbon.visibility == View.VISIBLE) {
            // A visible cells ribbon also refreshes the freeze tools panel, which it prepared in
            // setupUI.
            cellsRibbonFragment.updateUI()
            freezeToolsFragment.updateUI()
        }
        // isVisible is true only for VISIBLE, the same test the ribbon checks above use.
        if (binding.fxView.isVisible) {
            fxViewFragment.updateUI()
        }
        if (binding.formulasRibbon.isVisible) {
            formulasRibbonFragment.updateUI()
        }
    }

    override fun updatePageNumber(text: String) {
        binding.footer.findViewById<TextView>(R.id.pageIndication).text = text
        // measure(0, 0) passes an UNSPECIFIED spec, so the label is measured at its natural size
        // for the new text. requestLayout then lets the footer lay it out again at that width.
        binding.footer.findViewById<TextView>(R.id.pageIndication).measure(0, 0)
        binding.footer.findViewById<TextView>(R.id.pageIndication).requestLayout()
    }
}
