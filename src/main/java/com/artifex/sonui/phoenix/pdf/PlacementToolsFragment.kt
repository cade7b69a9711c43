/*
 * Shows a panel of seven annotation placement tools and reports the chosen tool, or a cancel, back
 * to the edit ribbon through toolsMenuDidHide with the value 2. onStart binds each button from a
 * table of view, icon, title and position. A click on a button passes that row's position, icon
 * and title to toolClick. toolClick checks the stamp, attachment and link features on the PDF view
 * before forwarding the click. prepare must supply the ribbon and document view before any button
 * is clicked, because both handlers read those lateinit fields.
 */
package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.phoenix.Quadruple
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentPdfPlacementToolsBinding

class PlacementToolsFragment : Fragment() {

    // binding & fragment related fields
    private var _binding: FragmentPdfPlacementToolsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private var _container: ViewGroup? = null
    /**
     * Assigned only by prepare, so a click that happens before prepare throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _editRibbonFragment: EditRibbonFragment
    private lateinit var _documentViewPdf: DocumentViewPdf

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _container = container
        _binding = FragmentPdfPlacementToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy; any later read of binding
        // fails fast.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // set up lists of views, icons, titles and [extra] positions
        var list = arrayOf(
            Quadruple(
                binding.placementToolA, R.drawable.sodk_editor_mui_icon_note,
                "placement:note", 0
            ),
            Quadruple(
                binding.placementToolB, R.drawable.sodk_editor_mui_icon_text_annotation,
                "placement:text", 1
            ),
            Quadruple(
                binding.placementToolC, R.drawable.sodk_editor_mui_icon_callout,
                "placement:callout", 2
            ),
            Quadruple(
                binding.placementToolD, R.drawable.sodk_editor_mui_icon_caret,
                "placement:caret", 3
            ),
            Quadruple(
                binding.placementToolE, R.drawable.sodk_editor_mui_icon_stamp,
                "placement:stamp", 4
            ),
            Quadruple(
                binding.placementToolF, R.drawable.sodk_editor_mui_icon_attachment,
                "placement:attachment", 5
            ),
            Quadruple(
                binding.placementToolG, R.drawable.sodk_editor_mui_icon_link,
                "placement:link", 6
            ),
        )

        // set up onclick events
        for (i in list.indices) {
            // In each row, first is the button, second the icon, third the title and fourth the
            // position. For example, tapping placementToolE calls toolClick(4, the stamp icon,
            // "placement:stamp").
            val btn = list[i]
            btn.first.setOnClickListener { toolClick(btn.fourth, btn.second, btn.third) }
        }

        // cancel button
        binding.cancelButton.setOnClickListener { cancelClick() }
    }

    // click handler
    private fun toolClick(itemNumber: Int, icon: Int, title: String) {
        // Positions 4, 5 and 6 are gated by a feature check; if the check returns false, the click
        // is dropped and the ribbon is not told. Positions 0 to 3 always go straight through.
        if (itemNumber == 4) {
            if (!_documentViewPdf.checkStampAnnotationFeature()) {
                return
            }
        }

        if (itemNumber == 5) {
            if (!_documentViewPdf.checkAttachmentAnnotationFeature()) {
                return
            }
        }
        if (itemNumber == 6) {
            if (!_documentViewPdf.checkLinkAnnotationFeature()) {
                return
            }
        }
        // Passes the tool's position as itemNumber along with its icon and title, so the ribbon
        // receives the same values that the table row held.
        _editRibbonFragment.toolsMenuDidHide(2, icon, title, itemNumber)
    }

    // my cancel button handler
    private fun cancelClick() {
        // Uses the same first argument as toolClick but no tool details, so the menu closes
        // without a selection.
        _editRibbonFragment.toolsMenuDidHide(2)
    }

    /**
     * Must run before the user can tap a button; it stores the targets that both click handlers
     * use.
     */
    fun prepare(editRibbonFragment: EditRibbonFragment, documentViewPdf: DocumentViewPdf) {
        _editRibbonFragment = editRibbonFragment
        _documentViewPdf = documentViewPdf
    }
}
