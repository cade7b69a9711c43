/*
 * Shows a panel of four freeze-pane tools and a cancel button for a CellsRibbonFragment. Each tool
 * tap calls that ribbon's toolsMenuDidHide with menu index 1, the tool's icon resource and its tag
 * string, so the ribbon closes the panel and acts on the choice. prepare must supply the ribbon
 * before any tap. Otherwise the lateinit field throws an UninitializedPropertyAccessException when
 * a listener runs.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelFreezeToolsBinding

class FreezeToolsFragment : Fragment() {

    private var _binding: FragmentExcelFreezeToolsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentExcelFreezeToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Read only inside click listeners, so it must be set by prepare before the user taps.
     */
    private lateinit var _cellsRibbonFragment: CellsRibbonFragment

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Each Triple pairs a button with the drawable id and tag string passed to the ribbon when
        // that button is tapped.
        val tools = arrayOf(
            Triple(
                binding.freezeToolA,
                R.drawable.sodk_editor_mui_icon_freeze_top_row, "freeze_top_row"
            ),
            Triple(
                binding.freezeToolB,
                R.drawable.sodk_editor_mui_icon_freeze_first_column,
                "freeze_first_column"
            ),
            Triple(
                binding.freezeToolC,
                R.drawable.sodk_editor_mui_icon_freeze_top_and_left,
                "freeze_panes"
            ),
            Triple(
                binding.freezeToolD,
                R.drawable.sodk_editor_mui_icon_unfreeze_all,
                "unfreeze_panes"
            )
        )

        tools.forEach { tool ->
            tool.first.setOnClickListener {
                _cellsRibbonFragment.toolsMenuDidHide(
                    1,
                    tool.second,
                    tool.third
                )
                // updateUI currently has an empty body, so this call changes nothing.
                updateUI()
            }
        }

        binding.cancelButton.setOnClickListener {
            // Cancel passes only the menu index, with no icon or tag, so it closes the panel
            // without choosing a tool.
            _cellsRibbonFragment.toolsMenuDidHide(1)
        }
    }

    fun prepare(cellsRibbonFragment: CellsRibbonFragment) {
        _cellsRibbonFragment = cellsRibbonFragment
    }

    fun updateUI() {
        // Nothing to update.
    }
}
