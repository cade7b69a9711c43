/*
 * Shows ten line-ending choices and a cancel button, and hands the user's pick back to a
 * StyleFormatterFragment through exitLineChooser. A tapped cell reports its String tag and the
 * background drawable of its second child, and cancel reports two nulls. prepare must run before
 * any tap, because both handlers use the lateinit styleFormatterInstance. Click listeners are
 * attached in onStart, after onCreateView has set the binding. getDrawable1 lets callers fetch a
 * cell's drawable by tag.
 */
package com.artifex.sonui.phoenix

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.databinding.FragmentStyleFormatterLineEndingChooserBinding

class StyleFormatterLineEndingChooser : Fragment() {

    private var _binding: FragmentStyleFormatterLineEndingChooserBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Set only by prepare; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var styleFormatterInstance: StyleFormatterFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentStyleFormatterLineEndingChooserBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {

        super.onStart()

        // onStart runs while the view exists, so binding is non-null here.
        binding.buttonCancel.setOnClickListener { cancel() }
        binding.styleFormatterListCell0.setOnClickListener { choose(it) }
        binding.styleFormatterListCell1.setOnClickListener { choose(it) }
        binding.styleFormatterListCell2.setOnClickListener { choose(it) }
        binding.styleFormatterListCell3.setOnClickListener { choose(it) }
        binding.styleFormatterListCell4.setOnClickListener { choose(it) }
        binding.styleFormatterListCell5.setOnClickListener { choose(it) }
        binding.styleFormatterListCell6.setOnClickListener { choose(it) }
        binding.styleFormatterListCell7.setOnClickListener { choose(it) }
        binding.styleFormatterListCell8.setOnClickListener { choose(it) }
        binding.styleFormatterListCell9.setOnClickListener { choose(it) }
    }


    fun prepare(styleFormatterInstance: StyleFormatterFragment) {
        this.styleFormatterInstance = styleFormatterInstance
    }


    private fun cancel() {
        styleFormatterInstance.exitLineChooser(null, null)
    }

    /**
     * Each cell must be a ConstraintLayout with a String tag, and its child at index 1 must be an
     * ImageView; any other layout throws ClassCastException. The drawable sent back is that
     * ImageView's background, not its image source.
     */
    private fun choose(v: Any) {
        val cell = v as ConstraintLayout
        val key = cell.tag as String
        val drawingContent = cell.getChildAt(1) as ImageView
        val drawable = drawingContent.background
        styleFormatterInstance.exitLineChooser(key, drawable)
    }


    fun getDrawable1(name: String): Drawable? {
        // This reads _binding rather than binding, so it returns null instead of throwing when no
        // view exists. It also returns null when no cell carries that tag.
        var cell = _binding?.root?.findViewWithTag<ConstraintLayout>(name)
        val drawingContent = cell?.getChildAt(1)
        return drawingContent?.getBackground()
    }
}
