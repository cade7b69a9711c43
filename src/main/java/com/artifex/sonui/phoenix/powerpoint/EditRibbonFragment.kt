package com.artifex.sonui.phoenix.powerpoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

import com.artifex.sonui.phoenix.OfficeCommonEditRibbonFragment
import com.artifex.sonui.phoenix.databinding.EditRibbonFontStylingBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonHorizontalAlignmentBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonTextStylingBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontSizeBinding
import com.artifex.sonui.phoenix.databinding.FragmentPowerPointEditRibbonBinding

class EditRibbonFragment : OfficeCommonEditRibbonFragment() {

    // nullable variables as they have a life cycle
    private var _binding: FragmentPowerPointEditRibbonBinding? = null
    // non-nullable form of _binding - only use between onCreateView and onDestroyView
    private val binding get() = _binding!!

    override fun getScrollView(): HorizontalScrollView {
        return binding.horizontalScrollView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This must be inflated first, because the style views below attach into containers of
        // this binding.
        _binding = FragmentPowerPointEditRibbonBinding.inflate(inflater, container, false)

        // create the style views and add them to the correct layout
        _fontStyleBinding = EditRibbonFontStylingBinding.inflate(inflater, binding.fontStylingContainer)
        // This one isn't inserted into a specific location
        _fontSizeBinding = FragmentFontSizeBinding.inflate(inflater, container, false)
        // The font size view above is inflated with attachToParent false, so it is not placed in
        // any layout here.
        _textStyleBinding = EditRibbonTextStylingBinding.inflate(inflater, binding.textStylingContainer)
        _horizontalAlignmentBinding = EditRibbonHorizontalAlignmentBinding.inflate(inflater, binding.horizontalAlignmentContainer)

        return binding.root

    }

    /**
     * After this, binding throws on access until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Consider not null safe
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // These run in onStart, after onCreateView has set _binding and the style bindings they
        // read.
        setupFontStyleUI()
        setupTextStyleUI()
        setupHorizontalAlignmentUI()

        val deleteButton = binding.buttonDelete
        val cutButton = binding.buttonCut
        val copyButton = binding.buttonCopy
        val pasteButton = binding.buttonPaste
        val undoButton = binding.buttonUndo
        val redoButton = binding.buttonRedo

        setupCommonButtons(
            deleteButton, cutButton, copyButton, pasteButton, undoButton, redoButton, mDocViewOffice)
    }

    /**
     * Update the ribbon display to reflect the state of the document in the
     * document view.
     */
    fun updateUI() {
        // This reads the bindings made in onCreateView, so it must only be called while the view
        // exists.
        updateFontStyleUI()

        // Clear the font name when there is no real selection
        val docViewOffice = mDocViewOffice
        // The font name is blanked when nothing is selected or the selection is only a caret. A
        // null docViewOffice leaves it unchanged.
        if (docViewOffice != null && (!docViewOffice.isSelectionActive || docViewOffice.isSelectionCaret())) {
            fontStyleBinding.fontName.setText("")
        }

        // Update the text styling
        updateTextStyleUI()
        updateHorizontalAlignmentUI()
        updateCommonButtons(mDocViewOffice)

    }
}
