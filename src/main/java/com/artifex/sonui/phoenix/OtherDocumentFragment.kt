/*
 * Shows a document in a read-only screen. It inflates its own layout, gives the document view to
 * the host activity, and borrows the footer binding from a child DocumentFooterFragment. In that
 * footer it hides the undo, redo and thumbnailer buttons. The header's more button toggles a
 * scrollable menu with a full-screen blocker behind it. The view binding is valid only between
 * onCreateView and onDestroyView, and setupUI must run before updatePageNumber or updateUI,
 * because both use the footer binding that setupUI assigns.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentOtherDocumentBinding

class OtherDocumentFragment : DocumentFragment() {
    private var _binding: FragmentOtherDocumentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only in setupUI. updatePageNumber and updateUI throw
     * UninitializedPropertyAccessException if they run first.
     */
    private lateinit var fragmentDocumentFooterBinding: FragmentDocumentFooterBinding

    override fun aboutToClose() {
        super.aboutToClose()
    }

    override fun getMenuOptionsView(): ScrollView? {
        return binding.menuOptionsScrollView
    }

    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button)
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOtherDocumentBinding.inflate(inflater, container, false)

        // Fills the inherited _fileOperationsBinding that showMenuOptions edits. The menu views
        // are inflated with fileOperationsContainer as their parent.
        _fileOperationsBinding = FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)

        mDocumentView = binding.docView
        mDocumentView.useLifecycle = false
        defaultActivity?.let {
            it.setDocumentView(mDocumentView)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds no views once its view is destroyed.
        _binding = null
    }

    override fun onSomePagesLoaded() {
        // no footer tasks
    }

    fun setupHeaderButtons() {
        // Setup header buttons
        val buttonCloseDoc = binding.buttonCloseDoc
        setupCloseButton(buttonCloseDoc)

        // Header menu onClickListener
        binding.buttonMore.setOnClickListener {
            // The menu opens only when it is INVISIBLE. Any other visibility, including VISIBLE,
            // closes it.
            if (binding.menuOptionsScrollView.visibility == View.INVISIBLE) {
                // open menu
                showMenuOptions()
            } else {
                // close menu
                hideMenuOptions()
            }
        }

        val buttonFullScreenReader = binding.buttonFullScreenReader
        setupFullScreenReader(buttonFullScreenReader)
    }

    override fun setupMenuOptions() {
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()
        // Tapping the blocker outside the menu closes the menu.
        binding.backgroundBlockerView.setOnClickListener {
            hideMenuOptions()
        }
    }

    override fun setupUI() {
        // Requires the child fragment with this tag to be a DocumentFooterFragment. It must
        // already be present when setupUI runs.
        this.childFragmentManager
            .findFragmentByTag("document_footer_fragment")
            .apply {
                fragmentDocumentFooterBinding = (this as DocumentFooterFragment).getDataBinding()
            }

        // Converts 10dp to whole pixels. For example, a density of 2.0 gives 20px.
        val defaultMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics).toInt()
        fragmentDocumentFooterBinding.apply {
            // Set file name, margin and hide undo/redo and thumbnailer buttons
            this.fileName.text = "documentName.type"
            this.buttonUndo.visibility = View.GONE
            this.buttonRedo.visibility = View.GONE
            this.buttonThumbnailer.visibility = View.GONE
            (this.fileName.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.leftMargin = defaultMargin
                // Assigning the params back, then calling requestLayout, makes the new left margin
                // take effect.
                this@OtherDocumentFragment.fragmentDocumentFooterBinding.fileName.layoutParams = this
            }
            this.fileName.requestLayout()
            (this.pageIndication.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.marginEnd = defaultMargin
                this@OtherDocumentFragment.fragmentDocumentFooterBinding.pageIndication.layoutParams = this
            }
            this.pageIndication.requestLayout()
        }

        setupHeaderButtons()
        setupMenuOptions()
        // Sets the menu to closed, with the normal button background, before the user first
        // touches it.
        hideMenuOptions()
    }

    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
    }

    override fun updatePageNumber(text : String) {
        fragmentDocumentFooterBinding.pageIndication.apply {
            this.text = text
            // Measuring with zero, which means UNSPECIFIED specs, recomputes the text's natural
            // size before relayout. A longer page label then gets the width it needs.
            this.measure(0, 0)
            this.requestLayout()
        }
    }

    override fun updateUI() {
        // Passes the footer root to the base class's footer update.
        updateFooter(fragmentDocumentFooterBinding.root)
    }

    private fun showMenuOptions() {
        Utilities.hideKeyboard(context)
        // Set initial menu visibilities
        super.setupMenuOptions()
        fileOperationsBinding.menuBtnSave.visibility = View.GONE
        fileOperationsBinding.menuBtnSaveAs.visibility = View.GONE
        fileOperationsBinding.menuBtnSavePdf.visibility = View.GONE
        fileOperationsBinding.menuBtnShareAsPdf.visibility = View.GONE
        // Open Menu
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }
}
