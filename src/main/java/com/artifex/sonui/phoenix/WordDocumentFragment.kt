/*
 * Builds the Word document screen: it inflates the layout, hands the document view to the hosting
 * activity, and wires header buttons that show at most one of three ribbons (edit, draw/insert,
 * review) at a time. setupUI must run after onCreateView, because it looks up the ribbon child
 * fragments by tag and prepares each with the document view. Each ribbon toggle resizes the
 * document view by the shown ribbon's height and calls onViewChanged, which places the selection
 * callout widget below whichever ribbon is visible. A menu panel holds an author name field that
 * is written back to the document view, and it opens over a blocker view that closes it when
 * tapped.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.FragmentContainerView

import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentViewDoc
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.editor.resources.R
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentWordDocumentBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding
import com.artifex.sonui.phoenix.word.DrawInsertRibbonFragment
import com.artifex.sonui.phoenix.word.EditRibbonFragment
import com.artifex.sonui.phoenix.word.ReviewRibbonFragment

/**
 * Overrides base hooks such as hideUI, showUI, updateUI, aboutToClose and onViewChanged so that
 * they act on this layout's header, footer, ribbons and callout views.
 */
class WordDocumentFragment: DocumentFragment() {

    private val debugTag = "WordDocumentFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView; any use of binding outside that span
     * throws a NullPointerException from the non-null assertion.
     */
    private var _binding: FragmentWordDocumentBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in setupUI from the footer child fragment, so the footer updates in
     * printFileNameInFooter, updatePageNumber and updateUI fail if they run before setupUI.
     */
    private lateinit var fragmentDocumentFooterBinding: FragmentDocumentFooterBinding

    /**
     * The ribbon and style formatter fragments are fetched by tag in setupUI; callout listeners
     * and onViewChanged use them, so they need setupUI to have run.
     */
    private lateinit var editRibbonFragment: EditRibbonFragment
    private lateinit var drawInsertRibbonFragment: DrawInsertRibbonFragment
    private lateinit var reviewRibbonFragment: ReviewRibbonFragment
    private lateinit var styleFormatterFragment: StyleFormatterFragment
    /**
     * Kept from onCreateView because onSomePagesLoaded needs an inflater to build the pages view
     * later.
     */
    private lateinit var mInflater: LayoutInflater

    override fun getStyleFormatterFragment(): FragmentContainerView? {
        return binding.styleFormatterFragmentContainer
    }

    /**
     * Button A deletes the current drawing selection in ink mode and otherwise removes the
     * highlight annotation; button B switches the style formatter of the draw/insert ribbon.
     */
    private fun setupSelectionCallOutWidgets() {
        binding.calloutWidget.visibility = View.INVISIBLE
        binding.calloutWidgetButtonA.setOnClickListener {
            val docView = mDocumentView as DocumentViewDoc
            if (drawInsertRibbonFragment.selectionIsDrawing()) {
                docView.selectionDelete()
            } else {
                docView.deleteHighlightAnnotation()
            }
        }
        binding.calloutWidgetButtonB.setOnClickListener {
            drawInsertRibbonFragment.toggleStyleFormatterMode()
        }
    }

    private fun showMenuOptions() {
        // The keyboard is hidden first so it does not cover the panel; the base setupMenuOptions
        // is called directly, so the author field listeners set in the override are not
        // re-attached here.
        Utilities.hideKeyboard(context)
        super.setupMenuOptions()
        binding.buttonMore.setBackgroundResource(R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }

    override fun getMenuOptionsView(): ScrollView? {
        return binding.menuOptionsScrollView
    }

    override fun doTemplateCheckOnClose(): Boolean {
        return true
    }

    /**
     * Restores the plain tab background that showMenuOptions replaced with the highlighted one.
     */
    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(R.drawable.sodk_editor_mui_tab_button)
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    /**
     * showUI restores only the header and footer, so a ribbon hidden here stays hidden until its
     * toggle button is used again.
     */
    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
        binding.editRibbon.visibility = View.GONE
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        binding.reviewRibbon.visibility = View.INVISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class runs first; this method's own binding is created only after that.
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentWordDocumentBinding.inflate(inflater, container, false)

        // Both option bindings are inflated with a parent from the main binding, so the main
        // binding must already exist.
        _fileOperationsBinding = FileOperationsBinding.inflate(
            inflater,
            binding.fileOperationsContainer
        )

        _pagesViewInfoOptionsBinding = PagesViewInfoOptionsBinding.inflate(
            inflater,
            binding.pagesViewInfoOptionsContainer
        )

        mDocumentView = binding.docView
        mDocumentView.setUseLifecycle(false)

        // A null activity is skipped, so the document view is then not registered with any
        // activity.
        defaultActivity?.setDocumentView(mDocumentView)

        mInflater = inflater
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getSearchFragment(): FragmentContainerView? {
        return binding.searchFragment
    }

    override fun onSomePagesLoaded() {
        // Runs once some pages exist, so the menu options and the pages view are built against a
        // loaded document.
        setupMenuOptions()
        // The info button container belongs to the editor library's layout inside the document
        // view, so it is looked up by that library's id and not through the binding.
        val infoButtonContainer: LinearLayout = binding.documentView.findViewById(
            com.artifex.sonui.editor.R.id.info_button_container)
        setupPagesView(
            mInflater,
            infoButtonContainer,
            binding.pagesViewInfoOptionsContainer,
            binding.backgroundBlockerView
        )

        // Hide the review ribbon button if the document doesn't support review.
        val docView = mDocumentView as DocumentViewDoc
        // INVISIBLE keeps the button's space in the header, so the other header buttons do not
        // shift.
        if (!docView.docSupportsReview())
            binding.buttonToggleReviewRibbon.visibility = View.INVISIBLE
    }

    private fun onAuthorNameFocusChanged(view: View?, hasFocus: Boolean) {
        // Losing focus commits the typed author name.
        if (!hasFocus) {
            mDocumentView.setAuthor(binding.editAuthorName.text.toString())
        }
    }

    private fun onAuthorNameEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // On Done the name is committed and focus cleared; clearing focus also fires the focus
        // listener, so setAuthor runs a second time with the same text.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mDocumentView.setAuthor(binding.editAuthorName.text.toString())
            binding.editAuthorName.clearFocus()
        }
        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs.
        return false
    }

    override fun onViewChanged() {
        // With editing disabled the callout is never repositioned or shown.
        if (!configOptions.isEditingEnabled())
            return

        // position the callout widget relative to the current selection
        var y = (selectionRect?.top ?: 0).toFloat() - scrollY + mTopBarHeight / 2
        val x = selectionRect?.right ?: 0

        // Only the first visible ribbon in this order adds its height; the toggles keep at most
        // one visible. With an edit ribbon 80 pixels high, y = 460 + 80 = 540.
        if (binding.editRibbon.visibility == View.VISIBLE) {
            y += binding.editRibbon.height
            editRibbonFragment.updateUI()
        } else if (binding.drawInsertRibbon.visibility == View.VISIBLE) {
            y += binding.drawInsertRibbon.height
            drawInsertRibbonFragment.updateUI()
        } else if (binding.reviewRibbon.visibility == View.VISIBLE) {
            y += binding.reviewRibbon.height.toFloat()
            reviewRibbonFragment.updateUI()
        }

        binding.calloutWidget.translationX = x - scrollX.toFloat()
        // Adds 15 dp, rounded. Example: right 300, scrollX 0, density 2 gives 300 + (30 + 0.5
        // truncated to 30) = 330.
        binding.calloutWidget.translationX += (15 * resources.displayMetrics.density + 0.5f).toInt()
        binding.calloutWidget.translationY = y

        // Show the callout widget when the selection has an associated popup.
        // In drawing mode, always show it, even if the selection is inactive.
        var shouldShow = false
        val docView = mDocumentView as DocumentViewDoc

        // A selection shows the callout only if it has a popup; ink mode shows it even without an
        // active selection.
        if (docView.isSelectionActive && docView.getSelectionHasAssociatedPopup())
            shouldShow = true
        else if (drawInsertRibbonFragment.selectionIsDrawing())
            shouldShow = true

        if (shouldShow)
            binding.calloutWidget.visibility = View.VISIBLE
        else
            binding.calloutWidget.visibility = View.INVISIBLE

        // set callout button colours to options of current selected
        // stroke color if in ink mode, otherwise hide.
        if (drawInsertRibbonFragment.selectionIsDrawing()) {
            // With a null stroke color, button B keeps whatever visibility and color it already
            // had.
            drawInsertRibbonFragment.getStrokeColor().strokeColor?.let {
                setButtonForegroundColor(binding.calloutWidgetButtonB, it)
                binding.calloutWidgetButtonB.visibility = View.VISIBLE
            }
        } else {
            binding.calloutWidgetButtonB.visibility = View.INVISIBLE
        }
    }

    override fun printFileNameInFooter() {
        // The footer name comes from the document's URI, not from the placeholder set in setupUI.
        filename = FileUtils.filenameFromUri(context, originalFileUri)
        fragmentDocumentFooterBinding.fileName.text = filename
    }

    override fun setupMenuOptions() {
        // Re-enables the more button each time the menu is rebuilt.
        binding.buttonMore.isEnabled = true

        super.setupMenuOptions()

        // Word: initialize author name field with stored value
        binding.editAuthorName.setText(mDocumentView.persistedAuthor, TextView.BufferType.EDITABLE)
        binding.editAuthorName.isFocusableInTouchMode = true
        binding.editAuthorName.setOnEditorActionListener{ view, actionId, event ->
            onAuthorNameEditorAction(view, actionId, event)
        }
        binding.editAuthorName.setOnFocusChangeListener { view, hasFocus ->
            onAuthorNameFocusChanged(view, hasFocus)
        }

        // Show/hide menu items (if the config options say so).
        if (!configOptions.isEditingEnabled() || !configOptions.isDocAuthEntryEnabled()) {
            binding.menuOptionsHeader.visibility = View.GONE
            binding.titleAuthor.visibility = View.GONE
            binding.editAuthorName.visibility = View.GONE
        }

        // Tapping the blocker outside the panel closes the menu.
        binding.backgroundBlockerView.setOnClickListener {
            hideMenuOptions()
        }
    }

    fun deselectRibbonUI() {
        val docView = mDocumentView as DocumentViewDoc

        // A pending comment is saved only when the track changes feature is on; every ribbon
        // toggle calls this before switching.
        if (docView.checkTrackChangesFeature()) {
            docView.saveComment()
        }

        // Clears any selected draw tool so no tool stays active after switching ribbons.
        drawInsertRibbonFragment.deselectAllToolIcons()
    }

    override fun resetUI() {
        super.resetUI()

        // Clears the selected look of all three ribbon toggle icons after the base reset.
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
        setIconSelected(binding.buttonToggleReviewRibbon, false)
    }

    override fun aboutToClose() {
        // An open pages info dialog absorbs the close request and is dismissed; only otherwise
        // does the base close logic run.
        if (binding.pagesViewInfoOptionsContainer.visibility == View.VISIBLE) {
            hidePageViewInfoDialog(binding.pagesViewInfoOptionsContainer, binding.backgroundBlockerView)
        } else {
            super.aboutToClose()
        }
    }

    override fun setupUI() {
        // Both this cast and the ribbon casts throw if a child fragment with that tag is missing.
        fragmentDocumentFooterBinding = (childFragmentManager.findFragmentByTag("document_footer_fragment")
                as DocumentFooterFragment).getDataBinding()
        fragmentDocumentFooterBinding.fileName.text = "documentName.type"

        // init ribbon container views to invisible
        binding.editRibbon.visibility = View.INVISIBLE
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        binding.reviewRibbon.visibility = View.INVISIBLE
        binding.chooseFontFragmentContainer.visibility = View.INVISIBLE
        binding.fontSizeFragmentContainer.visibility = View.INVISIBLE
        binding.styleFormatterFragmentContainer.visibility = View.INVISIBLE

        // Fetched before the ribbons because both the edit and the draw/insert ribbon are prepared
        // with it.
        styleFormatterFragment = childFragmentManager.findFragmentByTag("style_formatter_fragment")
                as StyleFormatterFragment

        editRibbonFragment = childFragmentManager.findFragmentByTag("edit_ribbon_fragment")
            as EditRibbonFragment

        editRibbonFragment.prepare(
            binding.chooseFontFragmentContainer,
            binding.fontSizeFragmentContainer,
            binding.styleFormatterFragmentContainer,
            styleFormatterFragment,
            mDocumentView
        )

        drawInsertRibbonFragment = childFragmentManager.findFragmentByTag("draw_insert_ribbon_fragment")
            as DrawInsertRibbonFragment

        // This fragment is passed in so the draw/insert ribbon can call back, for example into
        // setCalloutColorButton or deselectRibbonUI.
        drawInsertRibbonFragment.prepare(
            this,
            binding.styleFormatterFragmentContainer,
            styleFormatterFragment,
            mDocumentView
        )

        reviewRibbonFragment = childFragmentManager.findFragmentByTag("review_ribbon_fragment")
            as ReviewRibbonFragment

        reviewRibbonFragment.prepare(mDocumentView)

        setupHeaderButtons()
        setupSelectionCallOutWidgets()
        // The menu is built and then hidden, so the app opens with it closed.
        setupMenuOptions()
        hideMenuOptions()
        setupFooter(fragmentDocumentFooterBinding.root)
    }

    fun setupHeaderButtons() {
        setupCloseButton(binding.buttonCloseDoc)

        // Each toggle flips the button's selected state first; the toggle method reads isSelected
        // to decide whether to show or close its ribbon.
        binding.buttonToggleEditRibbon.setOnClickListener{
            it.isSelected = !it.isSelected
            toggleEditRibbon(it as ImageButton)
        }

        binding.buttonToggleDrawInsertRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleDrawInsertRibbon(it as ImageButton)
        }

        binding.buttonToggleReviewRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleReviewRibbon(it as ImageButton)
        }

        binding.buttonMore.setOnClickListener {
            // Only INVISIBLE opens the panel; any other state closes it.
            if (binding.menuOptionsScrollView.visibility == View.INVISIBLE)
                showMenuOptions()
            else
                hideMenuOptions()
        }

        setupSearch(binding.buttonFind)

        setupFullScreenReader(binding.buttonFullScreenReader)
    }

    fun toggleDrawInsertRibbon(btn: ImageButton) {
        // Pending comments and draw tools are cleared, then the other two ribbons are hidden so
        // only one ribbon shows.
        deselectRibbonUI()
        binding.editRibbon.visibility = View.INVISIBLE
        binding.reviewRibbon.visibility = View.INVISIBLE
        var height = 0
        if (btn.isSelected) {
            drawInsertRibbonFragment.awakenScrollbar()
            binding.drawInsertRibbon.visibility = View.VISIBLE
            // Only the draw/insert ribbon gets onShow when shown.
            drawInsertRibbonFragment.onShow()
            height = binding.drawInsertRibbon.height
        } else {
            binding.drawInsertRibbon.visibility = View.INVISIBLE
        }
        // Height is 0 on close, so the document view gives back the space the ribbon used;
        // onViewChanged then moves the callout to match.
        updateDocumentViewConstraints(height)
        onViewChanged()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleReviewRibbon, false)
        // The other icons are cleared and this icon follows its own selected state.
        setIconSelected(btn, btn.isSelected)
    }

    fun toggleEditRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        binding.reviewRibbon.visibility = View.INVISIBLE
        var height = 0
        if (btn.isSelected) {
            // Same order as toggleDrawInsertRibbon, but the edit ribbon gets no onShow call.
            editRibbonFragment.awakenScrollbar()
            binding.editRibbon.visibility = View.VISIBLE
            height = binding.editRibbon.height
        } else {
            binding.editRibbon.visibility = View.INVISIBLE
        }
        updateDocumentViewConstraints(height)
        onViewChanged()
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
        setIconSelected(binding.buttonToggleReviewRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Same pattern as the other toggles, for the review ribbon.
     */
    fun toggleReviewRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = View.INVISIBLE
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        var height = 0
        if (btn.isSelected) {
            reviewRibbonFragment.awakenScrollbar()
            binding.reviewRibbon.visibility = View.VISIBLE
            height = binding.reviewRibbon.height
        } else {
            binding.reviewRibbon.visibility = View.INVISIBLE
        }
        updateDocumentViewConstraints(height)
        onViewChanged()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    fun setCalloutColorButton(color: Int) {
        // Only a visible button B is recolored; when hidden, onViewChanged sets the color once it
        // is shown again.
        if (binding.calloutWidgetButtonB.visibility == View.VISIBLE)
        setButtonForegroundColor(binding.calloutWidgetButtonB, color)
    }

    /**
     * Restores only the header and footer that hideUI removed.
     */
    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
    }

    override fun updatePageNumber(text: String) {
        fragmentDocumentFooterBinding.pageIndication.text = text
        // Measuring with zero specs, which means unspecified size, then requesting layout lets the
        // label resize to fit the new text.
        fragmentDocumentFooterBinding.pageIndication.measure(0, 0)
        fragmentDocumentFooterBinding.pageIndication.requestLayout()
    }

    override fun updateUI() {
        super.updateUI()
        // The menu contents are refreshed only while the panel is open.
        if (binding.menuOptionsScrollView.visibility == View.VISIBLE) {
            super.setupMenuOptions()
        }
        // With editing disabled the three ribbon toggles are removed from the header layout.
        if (!configOptions.isEditingEnabled()) {
            binding.buttonToggleEditRibbon.visibility = View.GONE
            binding.buttonToggleDrawInsertRibbon.visibility = View.GONE
            binding.buttonToggleReviewRibbon.visibility = View.GONE
        }
        updateFooter(fragmentDocumentFooterBinding.root)
    }
}
