/*
 * Shows the PDF signature ribbon and passes each button tap to the document view it was given. The
 * parent must call prepare before onStart, because onStart reads documentFragment's config and
 * every click handler goes through documentViewPdf. Digital-signature mode and e-signature mode
 * are toggled so that at most one is on at a time. updateUI reads undo, redo, delete, signature
 * count and mode state back from the view to enable buttons and mark the active mode.
 */
package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.phoenix.CommonRibbonFragment
import com.artifex.sonui.phoenix.PDFDocumentFragment
import com.artifex.sonui.phoenix.databinding.FragmentPdfSignaturesRibbonBinding

class SignaturesRibbonFragment : CommonRibbonFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws if used
     * outside that window.
     */
    private var _binding: FragmentPdfSignaturesRibbonBinding? = null
    private var _documentView: DocumentView? = null

    private val binding
        get() = _binding!!
    /**
     * Unchecked cast: prepare must have supplied a DocumentViewPdf, and reading this while
     * _documentView is still null throws.
     */
    private val documentViewPdf
        get() = _documentView as DocumentViewPdf

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPdfSignaturesRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // init the buttons
        binding.buttonDigitalSignatures.setOnClickListener { toggleDigitalSignatureMode() }
        // The tapped button is passed on so that e-signature mode is started with that view.
        binding.buttonESignatures.setOnClickListener { toggleESignatureMode(it as ImageButton) }
        binding.buttonNextSignature.setOnClickListener { documentViewPdf.findNextSignature() }
        binding.buttonPreviousSignature.setOnClickListener { documentViewPdf.findPreviousSignature() }
        binding.buttonDelete.setOnClickListener { documentViewPdf.deleteSelection() }
        binding.buttonUndo.setOnClickListener { documentViewPdf.undo() }
        binding.buttonRedo.setOnClickListener { documentViewPdf.redo() }

        // hide digsigs / esigs if we can't use them
        val configOptions = documentFragment.configOptions
        // Buttons for signature kinds that the config disables are removed from the layout, not
        // just disabled.
        if (!configOptions.isDigitalSignaturesEnabled)
            binding.buttonDigitalSignatures.visibility = View.GONE
        if (!configOptions.isESignaturesEnabled)
            binding.buttonESignatures.visibility = View.GONE
    }

    // Members accessed by parent container
    lateinit var documentFragment: PDFDocumentFragment
    /**
     * Called by the parent container before the fragment starts. It stores the references that
     * onStart and the click handlers rely on.
     */
    fun prepare(documentFragment: PDFDocumentFragment, documentView: DocumentView) {
        this.documentFragment = documentFragment
        _documentView = documentView
    }

    fun toggleDigitalSignatureMode() {
        if (documentViewPdf.isDigitalSignatureMode) {
            documentViewPdf.setDigitalSignatureModeOff()
        } else {
            // Turns e-signature mode off before turning digital mode on, so the two modes never
            // run together.
            documentViewPdf.setESignatureModeOff()
            documentViewPdf.setDigitalSignatureModeOn()
        }
    }

    fun toggleESignatureMode(btn: ImageButton) {
        if (documentViewPdf.isESignatureMode) {
            documentViewPdf.setESignatureModeOff()
        } else {
            // Mirrors toggleDigitalSignatureMode: digital mode is switched off first, so only
            // e-signature mode is active.
            documentViewPdf.setDigitalSignatureModeOff()
            documentViewPdf.setESignatureModeOn(btn)
        }
    }

    fun updateUI() {

        // enable / disable
        enableButton(binding.buttonUndo, documentViewPdf.canUndo())
        enableButton(binding.buttonRedo, documentViewPdf.canRedo())
        enableButton(binding.buttonDelete, documentViewPdf.canDeleteSelection())
        // Next and previous stay disabled until the document holds at least one signature, for
        // example when signatureCount is 0.
        enableButton(binding.buttonNextSignature, documentViewPdf.signatureCount > 0)
        enableButton(binding.buttonPreviousSignature, documentViewPdf.signatureCount > 0)

        // set as "selected"
        setIconSelected(binding.buttonDigitalSignatures, null, documentViewPdf.isDigitalSignatureMode)
        setIconSelected(binding.buttonESignatures, null, documentViewPdf.isESignatureMode)
    }
}
