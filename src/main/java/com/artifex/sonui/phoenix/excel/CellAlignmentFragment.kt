/*
 * Shows a 3×3 grid of buttons that set a spreadsheet selection's vertical and horizontal
 * alignment, and highlights the button for the selection's current alignment. prepare must run
 * before onStart, updateUI or centerBelowAnchor, because those read the lateinit document view and
 * ribbon references it sets. Each button click writes both alignments to the DocumentViewXls.
 * updateUI clears every button's highlight, reads both alignments back and highlights the one
 * matching button. CellsRibbonFragment handles positioning this panel and closing it.
 */
package com.artifex.sonui.phoenix.excel

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.artifex.solib.SODoc
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelCellAlignmentBinding

class CellAlignmentFragment: Fragment() {
    private var _binding: FragmentExcelCellAlignmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only by prepare; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var _docViewXls: DocumentViewXls
    private lateinit var _cellsRibbonFragment: CellsRibbonFragment

    /**
     * A selected button gets a blue background and a tint; a deselected one has both cleared.
     * selected defaults to true, so highlighting calls pass only the button.
     */
    private fun setIconSelected(btn: ImageButton, selected: Boolean=true) {
        btn.isSelected = selected
        if (selected) {
            // requireContext throws if the fragment is not attached when this runs.
            btn.setBackgroundColor(requireContext().resources.getColor(R.color.ui_text_blue))
            btn.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ui_icon_selected_tint, null))
        } else {
            btn.background = null
            btn.imageTintList = null
        }
    }

    fun centerBelowAnchor(anchor: View) {
        // Hands positioning of the alignDialog view to the ribbon fragment, so it needs both
        // prepare and a live view binding.
        _cellsRibbonFragment.centerDialogBelowAnchor(anchor, binding.alignDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentExcelCellAlignmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()


        // Listeners are attached on every start. Each call replaces the button's previous
        // listener. The handlers change only the document, so the highlight changes only when
        // updateUI next runs.
        binding.alignBottom.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER
        }


        binding.alignBottomLeft.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT
        }

        binding.alignBottomRight.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT
        }


        binding.alignCenter.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER
        }

        binding.alignLeft.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT
        }

        binding.alignRight.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT
        }


        binding.alignTop.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER
        }

        binding.alignTopLeft.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT
        }

        binding.alignTopRight.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT
        }


        // Cancel returns control to the ribbon fragment and leaves the alignment unchanged.
        binding.cancelButton.setOnClickListener {
            _cellsRibbonFragment.toolsMenuDidHide(2)
        }

    }

    fun prepare(cellsRibbonFragment: CellsRibbonFragment, docView: DocumentView) {
        _cellsRibbonFragment = cellsRibbonFragment
        // Throws ClassCastException if the view given is not a DocumentViewXls.
        _docViewXls = docView as DocumentViewXls
    }

    fun updateUI() {
        // Clears the highlight on every touchable ImageButton before one is chosen below, so at
        // most one button stays highlighted. Touchable views that are not ImageButtons are left
        // unchanged.
        binding.root.touchables.forEach {
            if (it is ImageButton) {
                setIconSelected(it, false)
            }
        }
        
        val hAlign = _docViewXls.selectionHorizontalAlignment
        val vAlign = _docViewXls.selectionVerticalAlignment

        // Highlight the button matching the current selection's alignment.
        when (vAlign) {
            // The vertical value picks the row and the horizontal value picks the column. For
            // example, CENTER with LEFT highlights alignLeft. A horizontal value other than left,
            // center or right, or a vertical value outside the three rows, matches no button, so
            // all buttons stay cleared.
            SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP -> when (hAlign) {
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER -> setIconSelected(binding.alignTop)
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT ->   setIconSelected(binding.alignTopLeft)
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT ->  setIconSelected(binding.alignTopRight)
                    else -> {}
                }
            SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER -> when (hAlign) {
                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER -> setIconSelected(binding.alignCenter)
                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT ->   setIconSelected(binding.alignLeft)
                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT ->  setIconSelected(binding.alignRight)
                else -> {}
            }
            SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM -> when (hAlign) {
                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER -> setIconSelected(binding.alignBottom)
                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT ->   setIconSelected(binding.alignBottomLeft)
                SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT ->  setIconSelected(binding.alignBottomRight)
                else -> {}
            }
            else -> {}
        }

    }

}
