/*
 * Hosts a document view with a header, a "more" options menu and a shared footer that has no undo
 * or redo. onCreateView inflates the layout, fills the file-operations and page-info containers,
 * and hands the document view to the activity. setupUI finds the footer fragment by tag and keeps
 * its binding. updateUI and updatePageNumber use that binding later, so setupUI must run before
 * them. The More button toggles the menu, and a tap on the background blocker closes it. Opening
 * the menu hides its save, save-as, save-PDF and share-as-PDF entries.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.fragment.app.FragmentContainerView

import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentPdfOtherDocumentBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding

class PDFOtherDocumentFragment : DocumentFragment() {

    private var _binding: FragmentPdfOtherDocumentBinding? = null
    /**
     * This throws once onDestroyView has cleared _binding, so any access after the view is
     * destroyed fails.
     */
    private val binding get() = _binding!!
    private lateinit var mInflater: LayoutInflater
    private lateinit var fragmentDocumentFooterBinding: FragmentDocumentFooterBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentPdfOtherDocumentBinding.inflate(inflater, container, false)
        // Inflating with only a parent attaches these views straight into their containers. The
        // bindings go into base-class fields.
        _fileOperationsBinding =
            FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)
        _pagesViewInfoOptionsBinding =
            PagesViewInfoOptionsBinding.inflate(inflater, binding.pagesViewInfoOptionsContainer)
        
        mDocumentView = binding.docView
        mDocumentView.setUseLifecycle(false)
        defaultActivity?.setDocumentView(mDocumentView)

        mInflater = inflater

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun updateUI() {
        super.updateUI()
        // This relies on the lateinit footer binding set in setupUI and throws if setupUI has not
        // run yet.
        updateFooter(fragmentDocumentFooterBinding.root)

    }

    override fun onSomePagesLoaded() {
        // The info button container is looked up by an editor-library id inside the document view.
        // The cast fails if that view is not a LinearLayout.
        setupPagesView(
            mInflater,
            binding.documentView.findViewById<View>(com.artifex.sonui.editor.R.id.info_button_container) as LinearLayout,
            binding.pagesViewInfoOptionsContainer,
            binding.backgroundBlockerView
        )
    }

    // -------------------------------- HEADER -------------------------------------------------------------------------
    fun setupHeaderButtons() {
        setupCloseButton(binding.buttonCloseDoc)
        binding.buttonMore.setOnClickListener {
            // The menu state is read from visibility. hideMenuOptions sets INVISIBLE rather than
            // GONE, so this check matches it.
            if (binding.menuOptionsScrollView.visibility == View.INVISIBLE)
                showMenuOptions()
            else
                hideMenuOptions()
        }
        setupSearch(binding.buttonFind)
        setupFullScreenReader(binding.buttonFullScreenReader)

    }

    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
    }

    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
    }

    override fun setupUI() {
        val footerContainer =
            childFragmentManager.findFragmentByTag("document_footer_fragment") as DocumentFooterFragment
        fragmentDocumentFooterBinding = footerContainer.getDataBinding()

        // Left margin for the file name, since undo/redo are hidden
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        fragmentDocumentFooterBinding.buttonUndo.visibility = View.GONE
        fragmentDocumentFooterBinding.buttonRedo.visibility = View.GONE
        val fileNameLayoutParams = fragmentDocumentFooterBinding.fileName.layoutParams as ViewGroup.MarginLayoutParams
        fileNameLayoutParams.leftMargin = margin
        // Assigning the changed params back and then requesting layout applies the new margin.
        fragmentDocumentFooterBinding.fileName.layoutParams = fileNameLayoutParams
        fragmentDocumentFooterBinding.fileName.requestLayout()

        setupHeaderButtons()
        setupMenuOptions()
        // The menu starts hidden, so the first press of More opens it.
        hideMenuOptions()
        setupFooter(fragmentDocumentFooterBinding.root)
    }

    // ---------------------------- More OPTIONS -----------------------------------------------------------------------
    override fun setupMenuOptions() {
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()

        binding.backgroundBlockerView.setOnClickListener {
            hideMenuOptions()
        }
    }

    private fun showMenuOptions() {
        Utilities.hideKeyboard(context)
        // The base setup runs first, and then the save and share entries are hidden. This
        // overrides whatever that setup set for them.
        super.setupMenuOptions()

        fileOperationsBinding.menuBtnSave.visibility = View.GONE
        fileOperationsBinding.menuBtnSaveAs.visibility = View.GONE
        fileOperationsBinding.menuBtnSavePdf.visibility = View.GONE
        fileOperationsBinding.menuBtnShareAsPdf.visibility = View.GONE
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }

    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button)
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    override fun aboutToClose() {
        // If the page-info panel is open, a close only dismisses it. A second close then goes to
        // the base behaviour.
        if (binding.pagesViewInfoOptionsContainer.visibility == View.VISIBLE)
            hidePageViewInfoDialog(binding.pagesViewInfoOptionsContainer, binding.backgroundBlockerView)
        else
            super.aboutToClose()
    }

    override fun updatePageNumber(text: String) {
        fragmentDocumentFooterBinding.run {
            pageIndication.setText(text)
            // Measuring with UNSPECIFIED lets the label take the width of its new text before the
            // layout pass.
            pageIndication.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            pageIndication.requestLayout()
        }
    }

    /**
     * Gives the base class this layout's menu scroll view.
     */
    override fun getMenuOptionsView(): ScrollView = binding.menuOptionsScrollView

    /**
     * Gives the base class the container that holds the search fragment.
     */
    override fun getSearchFragment(): FragmentContainerView = binding.searchFragment

}
