/*
 * The PDF editing screen, built on the shared document editor. It adds five bottom tabs whose
 * listeners point back at this fragment, and turns their callbacks into calls on the PDF document
 * view. That view is reached through pdfDocumentView, which is null when mDocumentView is absent
 * or not a DocumentViewPdf; the view calls are then skipped. Setting a password and creating an
 * e-signature open full fragments through addFragment.
 */
package com.fendatec.editor.activity

import android.graphics.Color
import android.os.Bundle
import com.artifex.sonui.editor.DocumentViewPdf
import com.fendatec.editor.bottom.BottomAnnotateFragment
import com.fendatec.editor.bottom.BottomFileFragment
import com.fendatec.editor.bottom.BottomFindFragment
import com.fendatec.editor.bottom.BottomPageFragment
import com.fendatec.editor.bottom.BottomSignatureFragment
import com.fendatec.editor.bottom.listener.BottomAnnotatePDFListener
import com.fendatec.editor.bottom.listener.BottomFilePDFListener
import com.fendatec.editor.bottom.listener.BottomSignatureListener
import com.fendatec.wordoffice.business.password.SetPasswordFragment
import com.fendatec.wordoffice.business.signature.SignatureFragment
import com.fendatec.wordoffice.extension.getStringNonNull
import com.officedocument.word.docx.document.viewer.R

/**
 * The PDF editor: the File, Page, Annotate, Signature and Find tabs over a DocumentViewPdf.
 */
class PdfEditorFragment : DocEditorFragment(), BottomAnnotatePDFListener, BottomFilePDFListener,
    BottomSignatureListener {

    /**
     * Cast on each read, so it follows whatever mDocumentView currently holds.
     */
    val pdfDocumentView: DocumentViewPdf?
        get() = mDocumentView as? DocumentViewPdf

    override fun trackingFragmentName(): String = "PdfEditorFm"

    /**
     * Tabs appear in the order added: File, Page, Annotate, Signature, Find. The parent's setup
     * runs after all five are in the adapter.
     */
    override fun setupBottomEditTab() {
        listFragmentAdapter?.apply {
            addFragment(BottomFileFragment().apply {
                bottomEventListener = this@PdfEditorFragment
                bottomPDFEventListener = this@PdfEditorFragment
                // Each tab gets an empty arguments Bundle.
                arguments = Bundle()
            }, getStringNonNull(R.string.file))
            addFragment(BottomPageFragment().apply {
                bottomEventListener = this@PdfEditorFragment
                arguments = Bundle()
            }, getStringNonNull(R.string.page))
            addFragment(BottomAnnotateFragment().apply {
                bottomEventListener = this@PdfEditorFragment
                bottomEventPDFListener = this@PdfEditorFragment
                arguments = Bundle()
            }, getStringNonNull(com.artifex.sonui.editor.R.string.sodk_editor_signature_edit_draw))
            addFragment(BottomSignatureFragment().apply {
                bottomEventListener = this@PdfEditorFragment
                arguments = Bundle()
            }, getStringNonNull(R.string.signature))
            addFragment(BottomFindFragment().apply {
                bottomEventListener = this@PdfEditorFragment
                arguments = Bundle()
            }, getStringNonNull(com.artifex.sonui.editor.R.string.sodk_editor_find))
        }
        super.setupBottomEditTab()
    }

    override fun onHighlight() {
        pdfDocumentView?.highlightSelection()
        updateUI()
    }

    /**
     * Color.parseColor turns text such as "#FFFF00" into a color int and throws
     * IllegalArgumentException on text it cannot parse. The color is set before highlighting, so
     * the current selection uses it.
     */
    override fun onHighlight(stringColorHex: String) {
        pdfDocumentView?.textHighlightColor = Color.parseColor(stringColorHex)
        onHighlight()
    }

    override fun onSetPassword() {
        addFragment(SetPasswordFragment().apply {
            // The set-password screen reads the path of the file to protect from the "keyPath"
            // argument.
            arguments = Bundle().apply { putString("keyPath", userFilePath) }
            onActionCallback = null
        }, true)
    }

    fun onCreateESign() {
        addFragment(SignatureFragment(), true)
    }

    fun onPlaceESign() {
        // This only switches the view into signature placement mode.
        pdfDocumentView?.setESignatureModeOn()
    }

    fun startDigital() {
        pdfDocumentView?.setDigitalSignatureModeOn()
    }
}
