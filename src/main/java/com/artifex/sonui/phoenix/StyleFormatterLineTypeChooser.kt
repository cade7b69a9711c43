package com.artifex.sonui.phoenix

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.databinding.FragmentStyleFormatterLineTypeChooserBinding

/**
 * Offers the line types, one cell each (cells A to K). Each cell's tag is the line type as numeric
 * text, and its second child holds the preview drawable. The choice goes back through
 * exitLineTypeChooser.
 */
class StyleFormatterLineTypeChooser : Fragment() {

    private var _binding: FragmentStyleFormatterLineTypeChooserBinding? = null
    private val binding get() = _binding!!
    lateinit var styleFormatterInstance: StyleFormatterFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStyleFormatterLineTypeChooserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        binding.buttonCancel.setOnClickListener { styleFormatterInstance.exitLineTypeChooser(null, null) }
        for (cell in listOf(binding.cellA, binding.cellB, binding.cellC, binding.cellD, binding.cellE, binding.cellF,
                binding.cellG, binding.cellH, binding.cellI, binding.cellJ, binding.cellK))
            cell.setOnClickListener { choose(it as ConstraintLayout) }
    }

    fun prepare(styleFormatterInstance: StyleFormatterFragment) {
        this.styleFormatterInstance = styleFormatterInstance
    }

    private fun choose(cell: ConstraintLayout) {
        val drawingContent = cell.getChildAt(1) as ImageView
        styleFormatterInstance.exitLineTypeChooser(cell.tag as String, drawingContent.background)
    }

    /**
     * The preview of the line type named by its numeric text; null once the view is destroyed, or
     * when no cell carries the tag.
     */
    fun getDrawable(name: String): Drawable? =
        _binding?.root?.findViewWithTag<ConstraintLayout>(name)?.getChildAt(1)?.background
}
