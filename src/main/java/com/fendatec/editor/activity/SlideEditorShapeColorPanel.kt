/*
 * Fills one shared bottom panel, made of a title, a back button and a grid RecyclerView, with
 * either a color grid or a shape grid. The constructor's kind picks the content. Each show method
 * makes the root visible, sets the title and wires the back button to hide the root. It then
 * installs a new adapter and layout manager, so calling it again replaces the previous content.
 * Picks from the grid go to SlideEditorPickerCallback or SlideEditorBindViewAction, which apply
 * them to the fragment's slide view.
 */
package com.fendatec.editor.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fendatec.editor.bottom.model.InsertShape
import com.fendatec.editor.bottom.viewholder.ColorListAdapter
import com.fendatec.editor.bottom.viewholder.ShapeAdapter
import com.fendatec.editor.utils.ResourceUtils
import com.fendatec.wordoffice.databinding.LayoutRedCustomRcvBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.extension.getStringNonNull

// kind 0: fill color panel, 1: shape panel, otherwise: stroke color panel
class SlideEditorShapeColorPanel(private val binding: LayoutRedCustomRcvBinding, private val fragment: SlideEditorFragment, private val kind: Int) : () -> Unit{
    /**
     * Panel kind 0 maps to picker kind 0 (fill), and the fallback maps to picker kind 1 (line
     * color).
     */
    override operator fun invoke() {
        when (kind) {
            0 -> showBarColor()
            1 -> showPanelShape()
            else -> showFontColorPanel()
        }
    }
    fun showFontColorPanel() {
        binding.root.visible()
        binding.root.setOnDelayClickListener {

        }
        val titleData = fragment.getStringNonNull(R.string.choose_color)
        binding.titleCustom.text = titleData
        binding.btnCustomBack.setOnDelayClickListener(ShapeColorCloseListener(binding), breathSpaceMs = false)
        // The initial highlighted color is the document view's lineColor, or 0 when there is no
        // document view. Picker kind 1 sends the chosen color to setSelectionLineColor.
        val adapter = ColorListAdapter(fragment.mDocumentView?.lineColor ?: 0, SlideEditorPickerCallback(fragment, 1))
        adapter.set(ResourceUtils.getColorList())
        // Six columns, filled row by row downward.
        val horizontalManager = GridLayoutManager(fragment.context, 6, RecyclerView.VERTICAL, false)

        binding.rvCustom.adapter = adapter
        binding.rvCustom.layoutManager = horizontalManager
        println()
    }
    fun showPanelShape() {
        // Expands the bottom edit area before the panel is shown.
        fragment.expandBottomEditView()
        binding.root.visible()
        binding.root.setOnDelayClickListener {

        }
        val titleData = fragment.getString(R.string.shape)
        binding.titleCustom.text = titleData
        binding.btnCustomBack.setOnDelayClickListener(ShapeColorCloseListener(binding), breathSpaceMs = false)
        // Action kind 1 casts each clicked item to InsertShape and inserts it by name and
        // properties.
        val adapter = ShapeAdapter(0, SlideEditorBindViewAction(fragment, 1))
        // Five columns, filled row by row downward.
        val horizontalManager = GridLayoutManager(fragment.context, 5, RecyclerView.VERTICAL, false)
        // Each entry pairs an icon with a shape name and a property string for insertAutoShape.
        // The two "Line" entries differ only in the end-decoration property, which gives one of
        // them an arrow. TextBox is inserted with a transparent fill.
        adapter.set(listOf(
            InsertShape(R.drawable.ic_edit_shape_diamond, "Diamond", ""),
            InsertShape(R.drawable.ic_edit_shape_speech_circle, "WedgeEllipseCallout", ""),
            InsertShape(R.drawable.ic_edit_shape_speech_rect, "WedgeRectCallout", ""),
            InsertShape(R.drawable.ic_edit_shape_pentagon, "Pentagon", ""),
            InsertShape(R.drawable.ic_edit_shape_star, "Star", ""),
            InsertShape(R.drawable.ic_edit_shape_circle, "Ellipse", ""),
            InsertShape(R.drawable.ic_edit_shape_triangle, "Triangle", ""),
            InsertShape(R.drawable.ic_edit_shape_triangle_left, "RtTriangle", ""),
            InsertShape(R.drawable.ic_edit_shape_arrow_left, "Arrow", ""),
            InsertShape(R.drawable.ic_edit_shape_arrow_side, "LeftRightArrow", ""),
            InsertShape(R.drawable.ic_edit_shape_text_box, "TextBox", "fill-color:transparent"),
            InsertShape(R.drawable.ic_edit_shape_line, "Line", ""),
            InsertShape(R.drawable.ic_edit_shape_arrow_thin, "Line", "end-decoration:\"arrow\""),
            InsertShape(R.drawable.ic_edit_shape_square, "Rect", ""),
            InsertShape(R.drawable.ic_edit_shape_square_round, "RoundRect", "")
        ))
        binding.rvCustom.adapter = adapter
        binding.rvCustom.layoutManager = horizontalManager
        println()
    }
    fun showBarColor() {
        binding.root.visible()
        binding.root.setOnDelayClickListener {

        }
        val titleData = fragment.getStringNonNull(R.string.choose_color)
        binding.titleCustom.text = titleData
        binding.btnCustomBack.setOnDelayClickListener(ShapeColorCloseListener(binding), breathSpaceMs = false)
        // The highlight again starts from lineColor, but picker kind 0 routes the chosen color to
        // setSelectionFillColor.
        val adapter = ColorListAdapter(fragment.mDocumentView?.lineColor ?: 0, SlideEditorPickerCallback(fragment, 0))
        adapter.set(ResourceUtils.getColorList())
        val horizontalManager = GridLayoutManager(fragment.context, 6, RecyclerView.VERTICAL, false)

        binding.rvCustom.adapter = adapter
        binding.rvCustom.layoutManager = horizontalManager
        println()
    }
}
