/*
 * Shows a panel of shape buttons and reports the user's pick back to a DrawInsertRibbonFragment.
 * The owner calls prepare to supply that fragment, onCreateView inflates the view binding, onStart
 * attaches click listeners, and onDestroyView drops the binding. A shape click passes the button's
 * drawable id and a "shape:..." tool name, while cancel passes neither.
 */
package com.artifex.sonui.phoenix.powerpoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentPowerPointShapeToolsBinding

class ShapeToolsFragment : Fragment() {

    // nullable variables as they have a life cycle
    private var _binding: FragmentPowerPointShapeToolsBinding? = null
    // non-nullable form of _binding - only use between onCreateView and onDestroyView
    private val binding get() = _binding!!
    /**
     * Set only by prepare; if a button is clicked before prepare has run, reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var _drawInsertRibbonFragment: DrawInsertRibbonFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPowerPointShapeToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Consider not null safe
        _binding = null
    }

    /**
     * Runs on every start, but setOnClickListener replaces any earlier listener, so repeated
     * starts do not stack handlers.
     */
    override fun onStart() {
        super.onStart()

        // Each entry ties a button to the drawable and tool name it reports, so adding a shape
        // only needs one more Triple here and a matching button in the layout.
        val shapes: Array<Triple<ImageButton, Int, String>> = arrayOf(
            Triple(binding.shapeToolA, R.drawable.sodk_editor_mui_icon_shape_speech_bubble_round, "shape:speech_bubble_round"),
            Triple(binding.shapeToolB, R.drawable.sodk_editor_mui_icon_shape_speech_bubble_square, "shape:speech_bubble_square"),
            Triple(binding.shapeToolC, R.drawable.sodk_editor_mui_icon_shape_square, "shape:square"),
            Triple(binding.shapeToolD, R.drawable.sodk_editor_mui_icon_shape_square_rounded, "shape:square_rounded"),
            Triple(binding.shapeToolE, R.drawable.sodk_editor_mui_icon_shape_circle, "shape:circle"),
            Triple(binding.shapeToolF, R.drawable.sodk_editor_mui_icon_shape_triangle_1, "shape:triangle_1"),
            Triple(binding.shapeToolG, R.drawable.sodk_editor_mui_icon_shape_triangle_2, "shape:triangle_2"),
            Triple(binding.shapeToolH, R.drawable.sodk_editor_mui_icon_shape_pentagon, "shape:pentagon"),
            Triple(binding.shapeToolI, R.drawable.sodk_editor_mui_icon_shape_star, "shape:star"),
            Triple(binding.shapeToolJ, R.drawable.sodk_editor_mui_icon_shape_diamond, "shape:diamond"),
            Triple(binding.shapeToolK, R.drawable.sodk_editor_mui_icon_shape_large_arrow_1, "shape:large_arrow_1"),
            Triple(binding.shapeToolL, R.drawable.sodk_editor_mui_icon_shape_large_arrow_2, "shape:large_arrow_2"),
            Triple(binding.shapeToolM, R.drawable.sodk_editor_mui_icon_shape_line, "shape:line"),
            Triple(binding.shapeToolN, R.drawable.sodk_editor_mui_icon_shape_line_arrow, "shape:line_arrow"),
            Triple(binding.shapeToolO, R.drawable.sodk_editor_mui_icon_shape_textbox, "shape:textbox"),
            )

        // Destructures each Triple so every lambda captures its own imgId and toolName.
        for ((button, imgId, toolName) in shapes) {
            button.setOnClickListener(OnClickListener {
                _drawInsertRibbonFragment.toolsMenuDidHide(0, imgId, toolName)
            })
        }

        binding.cancelButton.setOnClickListener(OnClickListener {
            // Calls the same callback with only the first argument, so no shape is passed on
            // cancel.
            _drawInsertRibbonFragment.toolsMenuDidHide(0)
        })
    }

    /**
     * Must be called before the user can click any button in this panel.
     */
    public fun prepare(drawInsertRibbonFragment: DrawInsertRibbonFragment) {
        _drawInsertRibbonFragment = drawInsertRibbonFragment
    }
}
