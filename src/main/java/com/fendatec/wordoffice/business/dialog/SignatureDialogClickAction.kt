/*
 * Click handlers for the signature dialog. Clear wipes the drawing and returns to the hint state
 * with confirm disabled. History opens the saved-signature list and closes the dialog. Confirm
 * exports the drawing, saves it and adds it to the page. History and confirm both expect
 * dialog.actionCallback to be an EditImageScannerCallback, and take the target fragment from it.
 */
package com.fendatec.wordoffice.business.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.wordoffice.business.scanner.EditImageScannerCallback
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment
import com.fendatec.wordoffice.business.scanner.HistorySignatureScannerFragment
import com.fendatec.wordoffice.databinding.DialogSignatureBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

import java.io.File

import com.fendatec.wordoffice.tracking.CustomTracking

class SignatureDialogClickAction(
    private val binding: DialogSignatureBinding,
    private val dialog: GoToPageDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.drawingView.clear()
        binding.tvSignHint.visible()
        binding.lnSignColor.gone()
        // Confirm stays disabled with the text_888 colour until SignatureTouchListener enables it
        // again when a stroke ends.
        val color = ResourcesCompat.getColor(dialog.context.resources, R.color.text_888, null)
        binding.tvSignalConfirm.setTextColor(color)
        binding.tvSignalConfirm.isEnabled = false
    }
}

class SignatureDialogHistoryClickAction(
    private val binding: DialogSignatureBinding,
    private val dialog: GoToPageDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        CustomTracking.trackingScreenActive(dialog.context, dialog.getDialogName(), "click_sign_list")
        binding.lnSignColor.gone()

        (dialog.actionCallback as EditImageScannerCallback).apply {
            val fragment = this.fragment
            // The callback keeps the fragment, not the dialog's views, so a later pick from the
            // list still reaches the page after this dialog has closed.
            val onItemSelect = HistorySelectCallback(dialog, fragment)
            fragment.addFragment(HistorySignatureScannerFragment().apply {
                arguments = Bundle()
                this.onItemSelect = onItemSelect
            }, true)
            dialog.dismiss()
        }
        dialog.dismiss()
    }
}

/**
 * A signature picked from the saved list goes onto the page shown; leaving the list without one
 * adds nothing.
 */
class HistorySelectCallback(
    private val dialog: GoToPageDialog,
    private val fragment: EditImageScannerFragment
) : (String?, Int?) -> Unit {
    override fun invoke(path: String?, position: Int?) {
        // A null path, or a file that BitmapFactory cannot decode, gives null and adds nothing.
        path?.let { BitmapFactory.decodeFile(it) }?.let { fragment.addSignature(it) }
    }
}

class SignatureDialogConfirmClickAction(
    private val binding: DialogSignatureBinding,
    private val dialog: GoToPageDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        CustomTracking.trackingScreenActive(dialog.context, dialog.getDialogName(), "click_sign_confirm")
        (dialog.actionCallback as EditImageScannerCallback).apply {
            // The export leaves out the view's background, so only the strokes are saved and
            // placed.
            val bitmap = binding.drawingView.exportDrawingWithoutBackground()
            val fragment = this.fragment
            val signatureViewModel = fragment.signatureViewModel
            // Signatures are kept in a "signature" folder under the app's external files
            // directory, which is created first if it is missing.
            val pathFile = File(fragment.getNonNullContext().getExternalFilesDir(null)?.path + File.separator + "signature")
            if (pathFile.exists().not()) pathFile.mkdirs()
            signatureViewModel.saveSignature(pathFile.path, bitmap)
            // The same bitmap is both saved for the history list and added to the fragment right
            // away.
            fragment.addSignature(bitmap)
            dialog.dismiss()
        }
    }
}
