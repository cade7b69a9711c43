/*
 * A fragment that inflates the cell tools layout and, on each start, wires its six tool buttons
 * and its cancel button to the cells ribbon fragment given to prepare. The listeners read that
 * lateinit field only when a click arrives, so prepare must run before any button is pressed. The
 * view binding lives from onCreateView to onDestroyView.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.databinding.FragmentExcelCellToolsBinding

/**
 * Insert and delete menu of the cells ribbon; each choice is reported to the cells ribbon as menu
 * index 0 with its action tag.
 */
class CellToolsFragment : Fragment() {

    private var _binding: FragmentExcelCellToolsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var _cellsRibbonFragment: CellsRibbonFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentExcelCellToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val tools = arrayOf(
            binding.cellToolA to "add_row_before",
            binding.cellToolB to "add_row_after",
            binding.cellToolC to "add_column_before",
            binding.cellToolD to "add_column_after",
            binding.cellToolE to "delete_row",
            binding.cellToolF to "delete_column"
        )
        // index is the button's place in tools, so cellToolA reports 0 and cellToolF reports 5,
        // each with its tag.
        tools.forEachIndexed { index, (button, tag) ->
            button.setOnClickListener { _cellsRibbonFragment.toolsMenuDidHide(0, index, tag) }
        }
        // Cancel reports menu 0 with no index or tag.
        binding.cancelButton.setOnClickListener { _cellsRibbonFragment.toolsMenuDidHide(0) }
    }

    fun prepare(cellsRibbonFragment: CellsRibbonFragment) {
        _cellsRibbonFragment = cellsRibbonFragment
    }
}
