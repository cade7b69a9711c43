/*
 * Shows a menu of four text-markup tools: highlight, underline, squiggle and strikethrough. Each
 * tool button sends its icon, mode string and picker index to the edit ribbon through
 * toolsMenuDidHide. The cancel button calls the same method with only the first argument. prepare
 * must be called before any button is tapped.
 */
package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.Quadruple
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentPdfTextToolsBinding

class TextToolsFragment : Fragment() {

    private var _binding: FragmentPdfTextToolsBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentPdfTextToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // init the tool buttons
        val buttonToolData = arrayOf(
                Quadruple(binding.textToolA, R.drawable.sodk_editor_mui_icon_highlight, "text:highlight", 0),
                Quadruple(binding.textToolB, R.drawable.sodk_editor_mui_icon_underline, "text:underline", 1),
                Quadruple(binding.textToolC, R.drawable.sodk_editor_mui_icon_squiggle, "text:squiggle", 2),
                Quadruple(binding.textToolD, R.drawable.sodk_editor_mui_icon_strikethru, "text:strikethrough", 3)
        )
        // Each listener keeps its own tool's values, so tapping underline reports the underline
        // icon, "text:underline" and index 1.
        buttonToolData.forEach { tool ->
            val button = tool.second
            val mode = tool.third
            val toolPickerButton = tool.fourth
            tool.first.setOnClickListener {
                _editRibbonFragment.toolsMenuDidHide(1, button, mode, toolPickerButton)
            }
        }

        // init the cancel button
        binding.cancelButton.setOnClickListener { _editRibbonFragment.toolsMenuDidHide(1) }
    }

    // Members accessed by parent container
    private lateinit var _editRibbonFragment: EditRibbonFragment
    /**
     * Stores the edit ribbon that all button taps report to.
     */
    fun prepare(editRibbonFragment: EditRibbonFragment) {
        _editRibbonFragment = editRibbonFragment
    }

    fun updateUI() {}
}
