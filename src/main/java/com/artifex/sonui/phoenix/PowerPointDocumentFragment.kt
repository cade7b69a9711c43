/*
 * Runs the PowerPoint editing screen on top of the shared DocumentFragment base. onCreateView
 * inflates the layout and hands the slide view to the base class and the host activity. setupUI
 * then finds the child fragments by tag and prepares them with the overlay containers and the
 * document view. It also wires the header, menu, footer and a callout widget that sits beside a
 * selected shape. The two ribbons never show at the same time, and each toggle passes the visible
 * ribbon's height to the document view's layout and then calls onViewChanged to move the callout.
 * The binding is only usable between onCreateView and onDestroyView, and the lateinit fields are
 * only usable after setupUI.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentContainerView
import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentViewPpt
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentPowerPointDocumentBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding
import com.artifex.sonui.phoenix.powerpoint.DrawInsertRibbonFragment
import com.artifex.sonui.phoenix.powerpoint.EditRibbonFragment
import com.artifex.sonui.phoenix.powerpoint.ShapeToolsFragment

class PowerPointDocumentFragment : DocumentFragment() {

    private val debugTag = "PowerPointDocumentFragment"
    private var _binding: FragmentPowerPointDocumentBinding? = null
    /**
     * The getter uses !!, so any view access before onCreateView or after onDestroyView throws.
     */
    private val binding get() = _binding!!

    /**
     * These three fields are assigned only in setupUI, so methods that touch them
     * (deselectRibbonUI, the ribbon toggles, onViewChanged with an image or shape selected) must
     * not run earlier.
     */
    private lateinit var editRibbonFragment: EditRibbonFragment
    private lateinit var drawInsertRibbonFragment: DrawInsertRibbonFragment
    private lateinit var styleFormatterFragment: StyleFormatterFragment
    /**
     * Taken from the child DocumentFooterFragment in setupUI; printFileNameInFooter,
     * updatePageNumber and updateUI all write through it.
     */
    private lateinit var fragmentDocumentFooterBinding: FragmentDocumentFooterBinding
    /**
     * Kept from onCreateView because onSomePagesLoaded needs an inflater later to build the
     * pages-info popup.
     */
    private lateinit var mInflater: LayoutInflater

    private fun setupSelectionCallOutWidgets() {

        // The callout starts hidden; onViewChanged alone decides when it appears.
        binding.calloutWidget.visibility = View.INVISIBLE

        // The as? cast makes this a no-op when the document view is not a DocumentViewPpt.
        binding.calloutWidgetButtonA.setOnClickListener {
            (mDocumentView as? DocumentViewPpt)?.selectionDelete()
        }

        binding.calloutWidgetButtonB.setOnClickListener {
            drawInsertRibbonFragment.toggleStyleFormatterMode()
        }
    }

    /**
     * The background blocker shown here gets a click listener in setupMenuOptions, so a tap
     * outside the menu closes it.
     */
    private fun showMenuOptions() {
        Utilities.hideKeyboard(context)
        super.setupMenuOptions()
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }

    /**
     * The click listener has already flipped b.isSelected, so isSelected here is the new state.
     * The edit ribbon is hidden first so only one ribbon shows. The height passed on is the
     * ribbon's height when it opens (for example 120 px) and 0 when it closes.
     */
    private fun toggleDrawInsertRibbon(b: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = View.INVISIBLE
        val ribbonHeight = if (b.isSelected) {
            drawInsertRibbonFragment.awakenScrollbar()
            binding.drawInsertRibbon.visibility = View.VISIBLE
            drawInsertRibbonFragment.onShow()
            binding.drawInsertRibbon.height
        } else {
            binding.drawInsertRibbon.visibility = View.INVISIBLE
            0
        }
        updateDocumentViewConstraints(ribbonHeight)
        // The callout's vertical offset includes the visible ribbon's height, so it is recomputed
        // after every toggle.
        onViewChanged()
        // The other ribbon's icon is cleared because its ribbon was just hidden above.
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(b, b.isSelected)
    }

    /**
     * Mirrors toggleDrawInsertRibbon with the two ribbons swapped; the draw tool state is still
     * reset through deselectRibbonUI.
     */
    private fun toggleEditRibbon(b: ImageButton) {
        deselectRibbonUI()
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        val ribbonHeight = if (b.isSelected) {
            editRibbonFragment.awakenScrollbar()
            binding.editRibbon.visibility = View.VISIBLE
            binding.editRibbon.height
        } else {
            binding.editRibbon.visibility = View.INVISIBLE
            0
        }
        updateDocumentViewConstraints(ribbonHeight)
        onViewChanged()
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
        setIconSelected(b, b.isSelected)
    }

    /**
     * Each call closes only the topmost overlay, the pages-info dialog first and then shape tools.
     * The base close runs only when neither is visible.
     */
    override fun aboutToClose() {
        if (binding.pagesViewInfoOptionsContainer.visibility == View.VISIBLE) {
            hidePageViewInfoDialog(
                binding.pagesViewInfoOptionsContainer,
                binding.backgroundBlockerView
            )
        } else if (binding.shapeToolsFragmentContainer.visibility == View.VISIBLE) {
            binding.shapeToolsFragmentContainer.visibility = View.INVISIBLE
        } else {
            super.aboutToClose()
        }
    }

    /**
     * Closes the draw ribbon's open tools menu and clears its tool icon selection; both ribbon
     * toggles call this first.
     */
    fun deselectRibbonUI() {
        drawInsertRibbonFragment.toolsMenuDidHide(0)
        drawInsertRibbonFragment.deselectAllToolIcons()
    }

    override fun doTemplateCheckOnClose(): Boolean {
        return true
    }

    override fun getMenuOptionsView(): ScrollView {
        return binding.menuOptionsScrollView
    }

    override fun getSearchFragment(): FragmentContainerView {
        return binding.searchFragment
    }

    override fun getStyleFormatterFragment(): FragmentContainerView {
        return binding.styleFormatterFragmentContainer
    }

    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button)
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    /**
     * Uses GONE, but showUI brings back only the header and footer. The ribbons and shape tools
     * stay hidden until a toggle or setupUI sets them again.
     */
    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
        binding.editRibbon.visibility = View.GONE
        binding.drawInsertRibbon.visibility = View.GONE
        binding.shapeToolsFragmentContainer.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base implementation runs for its side effects; its returned view is discarded in
        // favour of this binding's root.
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentPowerPointDocumentBinding.inflate(inflater, container, false)

        // The two-argument inflate attaches the file-operations layout straight into its
        // container.
        _fileOperationsBinding =
            FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)

        _pagesViewInfoOptionsBinding =
            PagesViewInfoOptionsBinding.inflate(inflater, binding.pagesViewInfoOptionsContainer)

        mDocumentView = binding.docView
        mDocumentView.setUseLifecycle(false)
        // defaultActivity is nullable; when it is null, the activity is simply not told about the
        // view.
        defaultActivity?.setDocumentView(mDocumentView)

        mInflater = inflater

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * Runs once pages exist. The pages-info popup is anchored to info_button_container, looked up
     * inside the editor's document view; the cast throws if that view is missing or is not a
     * LinearLayout.
     */
    override fun onSomePagesLoaded() {
        setupMenuOptions()
        setupPagesView(
            mInflater,
            binding.documentView.findViewById<View>(com.artifex.sonui.editor.R.id.info_button_container) as LinearLayout,
            binding.pagesViewInfoOptionsContainer,
            binding.backgroundBlockerView
        )
    }

    override fun onViewChanged() {
        // In read-only mode the callout is never positioned or shown, and the ribbons are not
        // refreshed.
        if (!configOptions.isEditingEnabled) return

        // With no selection both edges count as 0.
        val selectionRectTop = selectionRect?.top ?: 0
        val selectionRectRight = selectionRect?.right ?: 0

        // y = selection top − scrollY + half the top bar + the visible ribbon height. For example,
        // 400 − 100 + 80/2 + a 120 px ribbon gives 460.
        var toolsHeight = selectionRectTop.toFloat() - scrollY + mTopBarHeight / 2

        if (binding.editRibbon.visibility == View.VISIBLE) {
            toolsHeight += binding.editRibbon.height
            editRibbonFragment.updateUI()
        } else if (binding.drawInsertRibbon.visibility == View.VISIBLE) {
            toolsHeight += binding.drawInsertRibbon.height
            drawInsertRibbonFragment.updateUI()
        }

        binding.calloutWidget.translationX = selectionRectRight.toFloat() - scrollX
        val dp = 15
        val scale = resources.displayMetrics.density
        // Converts 15 dp to pixels with rounding; at density 2.0, 15 × 2 + 0.5 = 30.5 becomes 30.
        val px = (dp * scale + 0.5f).toInt()
        binding.calloutWidget.translationX += px
        binding.calloutWidget.translationY = toolsHeight

        // Unlike the button listeners, this is a hard cast and throws if the view is not a
        // DocumentViewPpt.
        val isAutoshape = (mDocumentView as DocumentViewPpt).isSelectionAutoshapeOrImage

        // The callout shows only for a selected shape or image whose fill colour is non-null.
        // Button B is tinted with the stroke colour, or with the fill colour when there is no
        // stroke.
        if (isAutoshape) {
            val (fillColor, strokeColor) = drawInsertRibbonFragment.getStrokeFillColors()
            if (fillColor != null) {
                setButtonForegroundColor(
                    binding.calloutWidgetButtonB,
                    strokeColor ?: fillColor
                )

                binding.calloutWidget.visibility = View.VISIBLE
                binding.calloutWidgetButtonB.visibility = View.VISIBLE

                return
            }
        }

        // Every other case, including a null fill colour, hides the callout.
        binding.calloutWidget.visibility = View.INVISIBLE
        binding.calloutWidgetButtonB.visibility = View.INVISIBLE
    }

    override fun printFileNameInFooter() {
        // Stores the name in the base filename field as well as showing it in the footer.
        filename = FileUtils.filenameFromUri(context, originalFileUri)
        fragmentDocumentFooterBinding.fileName.text = filename
    }

    override fun resetUI() {
        super.resetUI()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
    }

    fun setCalloutColorButton(color: Int) {
        // A colour set while the button is hidden is dropped; the next onViewChanged takes the
        // colour from the ribbon instead.
        if (binding.calloutWidgetButtonB.visibility == View.VISIBLE) {
            setButtonForegroundColor(binding.calloutWidgetButtonB, color)
        }
    }

    fun setupHeaderButtons() {
        setupCloseButton(binding.buttonCloseDoc)

        // Read-only mode removes both ribbon toggles from the header.
        if (!configOptions.isEditingEnabled) {
            binding.buttonToggleEditRibbon.visibility = View.GONE
            binding.buttonToggleDrawInsertRibbon.visibility = View.GONE
        }

        binding.buttonToggleEditRibbon.setOnClickListener { b ->
            b.isSelected = !b.isSelected
            toggleEditRibbon(b as ImageButton)
        }

        binding.buttonToggleDrawInsertRibbon.setOnClickListener { b ->
            b.isSelected = !b.isSelected
            toggleDrawInsertRibbon(b as ImageButton)
        }

        binding.buttonPlaySlideShow.setOnClickListener {
            (mDocumentView as? DocumentViewPpt)?.doSlideShow()
        }

        binding.buttonMore.setOnClickListener {
            // This compares against INVISIBLE, which is what hideMenuOptions sets.
            if (binding.menuOptionsScrollView.visibility == View.INVISIBLE)
                showMenuOptions()
            else
                hideMenuOptions()
        }

        setupSearch(binding.buttonFind)
        setupFullScreenReader(binding.buttonFullScreenReader)
    }

    /**
     * Enables More before the base rebuilds the menu; tapping the blocker closes it again.
     */
    override fun setupMenuOptions() {
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()
        binding.backgroundBlockerView.setOnClickListener {
            hideMenuOptions()
        }
    }

    override fun setupUI() {
        // The footer binding is fetched first because later steps write to it. The tag lookups
        // throw if a child fragment is missing.
        fragmentDocumentFooterBinding =
            (childFragmentManager.findFragmentByTag("document_footer_fragment") as DocumentFooterFragment).getDataBinding()
        // printFileNameInFooter later overwrites this text with the name from originalFileUri.
        fragmentDocumentFooterBinding.fileName.text = "documentName.type"

        // Every overlay starts INVISIBLE, so the ribbon toggles and onViewChanged can compare
        // against VISIBLE.
        binding.editRibbon.visibility = View.INVISIBLE
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        binding.shapeToolsFragmentContainer.visibility = View.INVISIBLE
        binding.chooseFontFragmentContainer.visibility = View.INVISIBLE
        binding.fontSizeFragmentContainer.visibility = View.INVISIBLE
        binding.styleFormatterFragmentContainer.visibility = View.INVISIBLE

        // Looked up before the ribbons because both prepare calls receive this fragment.
        styleFormatterFragment =
            childFragmentManager.findFragmentByTag("style_formatter_fragment") as StyleFormatterFragment

        editRibbonFragment =
            childFragmentManager.findFragmentByTag("edit_ribbon_fragment") as EditRibbonFragment
        editRibbonFragment.prepare(
            binding.chooseFontFragmentContainer,
            binding.fontSizeFragmentContainer,
            binding.styleFormatterFragmentContainer,
            styleFormatterFragment,
            mDocumentView
        )

        // Receives this fragment so it can call back, for example into setCalloutColorButton or
        // deselectRibbonUI.
        drawInsertRibbonFragment =
            childFragmentManager.findFragmentByTag("draw_insert_ribbon_fragment") as DrawInsertRibbonFragment
        drawInsertRibbonFragment.prepare(
            this,
            binding.shapeToolsFragmentContainer,
            binding.styleFormatterFragmentContainer,
            styleFormatterFragment,
            mDocumentView
        )

        (childFragmentManager.findFragmentByTag("shape_tools_fragment") as ShapeToolsFragment).prepare(
            drawInsertRibbonFragment
        )

        // These run after the ribbons are assigned, because the header and callout listeners use
        // drawInsertRibbonFragment.
        setupHeaderButtons()
        setupSelectionCallOutWidgets()

        // The menu is built and then hidden, so it starts closed with the blocker hidden.
        setupMenuOptions()
        hideMenuOptions()

        setupFooter(fragmentDocumentFooterBinding.root)
    }

    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
    }

    override fun updatePageNumber(text: String) {
        fragmentDocumentFooterBinding.pageIndication.text = text
        // measure(0, 0) uses unspecified specs, so the label measures to its natural size for the
        // new text before the layout pass.
        fragmentDocumentFooterBinding.pageIndication.measure(0, 0)
        fragmentDocumentFooterBinding.pageIndication.requestLayout()
    }

    override fun updateUI() {
        super.updateUI()
        // Only an open menu is rebuilt; the footer is refreshed on every call.
        if (binding.menuOptionsScrollView.visibility == View.VISIBLE) {
            super.setupMenuOptions()
        }
        updateFooter(fragmentDocumentFooterBinding.root)
    }
}
