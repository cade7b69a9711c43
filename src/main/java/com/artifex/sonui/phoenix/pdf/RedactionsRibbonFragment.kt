/*
 * Ties a ribbon of redaction buttons to a PDF document view: marking text or an area, applying
 * redactions, deleting the selection, undo, redo and secure save. prepare must run before onStart,
 * since onStart reads documentFragment.configOptions and the handlers cast the stored view. The
 * mark and apply actions, and secure save, run only when the matching feature check on the view
 * returns true. updateUI refreshes each button's enabled state from the view's can* queries and
 * needs the view binding to be live.
 */
package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.phoenix.CommonRibbonFragment
import com.artifex.sonui.phoenix.PDFDocumentFragment
import com.artifex.sonui.phoenix.databinding.FragmentPdfRedactionsRibbonBinding

class RedactionsRibbonFragment : CommonRibbonFragment() {

    // binding & fragment related fields
    private var _binding: FragmentPdfRedactionsRibbonBinding? = null
    private val binding get() = _binding!!
    private var _documentView: DocumentView? = null
    /**
     * The cast throws if prepare was never called, leaving null, or if it was given a DocumentView
     * that is not a DocumentViewPdf.
     */
    private val documentViewPdf: DocumentViewPdf
        get() = _documentView as DocumentViewPdf

    // my document fragment
    lateinit var documentFragment: PDFDocumentFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPdfRedactionsRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // redaction buttons
        binding.buttonRedactText.setOnClickListener { redactText() }
        binding.buttonRedactArea.setOnClickListener { redactArea() }
        binding.buttonApplyRedactions.setOnClickListener { applyRedactions() }
        binding.buttonDelete.setOnClickListener { deleteSelection() }
        binding.buttonUndo.setOnClickListener { undo() }

        // secure save
        binding.buttonSecureSave.setOnClickListener { secureSave() }
        // GONE removes the button from the layout entirely; its listener is still set, but the
        // user cannot reach it.
        if (!documentFragment.configOptions.isSecureRedactionsEnabled) {
            binding.buttonSecureSave.visibility = View.GONE
        }

        // redo
        binding.buttonRedo.setOnClickListener { redo() }
    }

    // my helper to prepare
    fun prepare(
        documentFragment: PDFDocumentFragment,
        documentView: DocumentView
    ) {
        this.documentFragment = documentFragment
        _documentView = documentView
    }

    private fun redactText() {
        // When the feature check returns false, the button does nothing.
        if (documentViewPdf.checkRedactionsFeature()) {
            documentViewPdf.redactMarkText()
        }
    }

    private fun redactArea() {
        if (documentViewPdf.checkRedactionsFeature()) {
            documentViewPdf.redactMarkArea()
        }
    }

    private fun applyRedactions() {
        if (documentViewPdf.checkRedactionsFeature()) {
            documentViewPdf.redactApply()
        }
    }

    // button states and highlights management
    fun updateUI() {
        // Reads binding, so calling it outside the view's lifetime throws.
        binding.apply {
            enableButton(buttonUndo, documentViewPdf.canUndo())
            enableButton(buttonRedo, documentViewPdf.canRedo())
            enableButton(buttonDelete, documentViewPdf.canDeleteSelection())
            enableButton(buttonRedactText, documentViewPdf.canMarkTextRedaction())
            // Area marking stays enabled, and its selected state shows whether area marking is in
            // progress.
            enableButton(buttonRedactArea, true)
            setIconSelected(buttonRedactArea, null, documentViewPdf.redactIsMarkingArea())
            enableButton(buttonApplyRedactions, documentViewPdf.canApplyRedactions())
        }
    }

    // -- my button handlers --
    private fun deleteSelection() {
        // Unlike the redaction actions, delete, undo and redo run with no feature check.
        documentViewPdf.deleteSelection()
    }

    private fun undo() {
        documentViewPdf.undo()
    }

    private fun redo() {
        documentViewPdf.redo()
    }

    private fun secureSave() {
        // Secure save has its own feature check, separate from checkRedactionsFeature.
        if (documentViewPdf.checkSecureRedactionsFeature()) {
            documentViewPdf.secureSave()
        }
    }
}
