/*
 * Builds the spreadsheet edit ribbon from its own layout plus font, font size and text styling
 * bindings, which are stored in fields inherited from OfficeCommonEditRibbonFragment. onCreateView
 * creates all of them before onStart, where the inherited setup methods wire the controls.
 * updateUI refreshes the same parts against mDocViewOffice.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

import com.artifex.sonui.phoenix.OfficeCommonEditRibbonFragment
import com.artifex.sonui.phoenix.databinding.EditRibbonFontStylingBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonTextStylingBinding
import com.artifex.sonui.phoenix.databinding.FragmentExcelEditRibbonBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontSizeBinding

/**
 * The spreadsheet's edit ribbon: the font and text styling of the selected cells, and the
 * clipboard, delete, undo and redo buttons. Cell alignment is on the cells ribbon.
 */
class EditRibbonFragment : OfficeCommonEditRibbonFragment() {

    private var _binding: FragmentExcelEditRibbonBinding? = null
    private val binding get() = _binding!!

    override fun getScrollView(): HorizontalScrollView {
        return binding.horizontalScrollView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentExcelEditRibbonBinding.inflate(inflater, container, false)
        // The font and text styling layouts go straight into their containers inside the ribbon,
        // so they can only be created after _binding is set.
        _fontStyleBinding = EditRibbonFontStylingBinding.inflate(inflater, binding.fontStylingContainer)
        // The font size layout is inflated unattached, with container and false, so this line does
        // not place it in the ribbon.
        _fontSizeBinding = FragmentFontSizeBinding.inflate(inflater, container, false)
        _textStyleBinding = EditRibbonTextStylingBinding.inflate(inflater, binding.textStylingContainer)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only this class's binding is cleared here; the inherited bindings are not cleared in
        // this method.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setupFontStyleUI()
        setupTextStyleUI()
        // The same document view is passed to setupCommonButtons and to updateCommonButtons in
        // updateUI.
        setupCommonButtons(binding.buttonDelete, binding.buttonCut, binding.buttonCopy, binding.buttonPaste,
            binding.buttonUndo, binding.buttonRedo, mDocViewOffice)
    }

    fun updateUI() {
        updateFontStyleUI()
        updateTextStyleUI()
        updateCommonButtons(mDocViewOffice)
    }
}
