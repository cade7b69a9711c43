/*
 * Builds the Word editing ribbon: it inflates the main ribbon layout and the font styling, font
 * size, text styling and alignment sub-layouts, then connects the list, indent and common edit
 * buttons to `mDocViewOffice` in `onStart`. `updateUI` refreshes which buttons are enabled or
 * selected from the document's current selection. `onCreateView` must run before `onStart` or
 * `updateUI`, because both read `binding`, and `binding` throws once `onDestroyView` clears it.
 */
package com.artifex.sonui.phoenix.word

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.artifex.sonui.phoenix.OfficeCommonEditRibbonFragment
import com.artifex.sonui.phoenix.databinding.EditRibbonFontStylingBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonHorizontalAlignmentBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonTextStylingBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontSizeBinding
import com.artifex.sonui.phoenix.databinding.FragmentWordEditRibbonBinding

class EditRibbonFragment : OfficeCommonEditRibbonFragment() {

    private var _binding: FragmentWordEditRibbonBinding? = null
    override fun getScrollView(): android.widget.HorizontalScrollView = binding.horizontalScrollView
    /**
     * Throws a NullPointerException if read before `onCreateView` or after `onDestroyView`.
     */
    private val binding get() = _binding!!

    /**
     * Uses element 0 as the current level and element 1 as its upper limit. For example, [2, 4]
     * can increase and [4, 4] cannot. Returns false when there is no document view or the level is
     * null.
     */
    private fun canIncreaseIndent(): Boolean {
        mDocViewOffice?.let {
            val indent = it.indentationLevel ?: return false
            if (indent[0] < indent[1])
                return true
        }
        return false
    }

    /**
     * True only when the current level is above zero. For example, [0, 4] gives false and [1, 4]
     * gives true.
     */
    private fun canDecreaseIndent(): Boolean {
        mDocViewOffice?.let {
            val indent = it.indentationLevel ?: return false
            if (indent[0] > 0)
                return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWordEditRibbonBinding.inflate(inflater, container, false)
        // The two-argument inflates add their views straight into the ribbon containers. The font
        // size binding is inflated detached, so `container` serves only as its layout parent.
        _fontStyleBinding = EditRibbonFontStylingBinding.inflate(inflater, binding.fontStylingContainer)
        _fontSizeBinding = FragmentFontSizeBinding.inflate(inflater, container, false)
        _textStyleBinding = EditRibbonTextStylingBinding.inflate(inflater, binding.textStylingContainer)
        _horizontalAlignmentBinding = EditRibbonHorizontalAlignmentBinding.inflate(inflater, binding.horizontalAlignmentContainer)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Listeners are set again each time the fragment starts, and each reads the selection state at
     * click time.
     */
    override fun onStart() {
        super.onStart()

        setupFontStyleUI()
        setupTextStyleUI()
        setupHorizontalAlignmentUI()

        // The button's current selected state decides whether a click removes the list style or
        // applies decimal numbering. The bullet button below works the same way with disc bullets.
        binding.buttonNumberedList.setOnClickListener {
            if (it.isSelected) {
                setIconSelected(binding.buttonNumberedList, null, true, true)
                mDocViewOffice?.setSelectionListStyleNone()
            } else {
                setIconSelected(binding.buttonNumberedList, null, false, true)
                mDocViewOffice?.setSelectionListStyleDecimal()
            }
        }

        binding.buttonBulletList.setOnClickListener {
            if (it.isSelected) {
                setIconSelected(binding.buttonBulletList, null, true, true)
                mDocViewOffice?.setSelectionListStyleNone()
            } else {
                setIconSelected(binding.buttonBulletList, null, false, true)
                mDocViewOffice?.setSelectionListStyleDisc()
            }
        }

        // The limit is checked again at click time because the level may have changed since
        // `updateUI` enabled the button. For example, [1, 3] becomes level 2.
        binding.buttonIndentRight.setOnClickListener {
            mDocViewOffice?.let {
                if (canIncreaseIndent()) {
                    val indent = it.indentationLevel
                    it.setIndentationLevel(indent[0] + 1)
                }
            }
        }
        binding.buttonIndentLeft.setOnClickListener {
            mDocViewOffice?.let {
                if (canDecreaseIndent()) {
                    val indent = it.indentationLevel
                    it.setIndentationLevel(indent[0] - 1)
                }
            }
        }

        val buttonHide = binding.buttonDelete
        val buttonCut = binding.buttonCut
        val buttonCopy = binding.buttonCopy
        val buttonPaste = binding.buttonPaste
        val buttonUndo = binding.buttonUndo
        val buttonRedo = binding.buttonRedo

        // Cut, copy, paste, undo, redo and delete are handled by the base class with the document
        // view as it is now, which may be null.
        setupCommonButtons(buttonHide, buttonCut, buttonCopy, buttonPaste, buttonUndo, buttonRedo, mDocViewOffice)
    }

    /**
     * If there is no document view, only the shared font, text, alignment and common buttons are
     * refreshed. The indent and list buttons keep their last state.
     */
    fun updateUI() {
        updateFontStyleUI()
        updateTextStyleUI()
        updateHorizontalAlignmentUI()
        updateCommonButtons(mDocViewOffice)

        mDocViewOffice?.let {
            // Indent buttons are enabled only when a selection is active and the level limit
            // allows the move, with alpha matching the state. List buttons follow the selection
            // alone, and their selected icon reflects the selection's current list style.
            val enable = it.isSelectionActive
            if (enable && canIncreaseIndent()) {
                binding.buttonIndentRight.isEnabled = true
                binding.buttonIndentRight.alpha = enabledAlpha
            } else {
                binding.buttonIndentRight.isEnabled = false
                binding.buttonIndentRight.alpha = disabledAlpha
            }
            if (enable && canDecreaseIndent()) {
                binding.buttonIndentLeft.isEnabled = true
                binding.buttonIndentLeft.alpha = enabledAlpha
            } else {
                binding.buttonIndentLeft.isEnabled = false
                binding.buttonIndentLeft.alpha = disabledAlpha
            }
            binding.buttonNumberedList.isEnabled = enable
            setIconSelected(binding.buttonNumberedList, null, it.selectionListStyleIsDecimal, true)
            binding.buttonBulletList.isEnabled = enable
            setIconSelected(binding.buttonBulletList, null, it.selectionListStyleIsDisc, true)
        }
    }
}
