/*
 * A click handler that hides the signature colour row and sets the brush to one fixed colour.
 */
package com.fendatec.wordoffice.business.dialog

import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.wordoffice.databinding.DialogSignatureBinding
import com.fendatec.wordoffice.extension.gone
import com.officedocument.word.docx.document.viewer.R
import com.dalnono.drawingview.brushes.BrushSettings

class SignatureColorAction(
    private val binding: DialogSignatureBinding,
    private val settings: BrushSettings,
    private val dialog: GoToPageDialog,
    private val resourceColor: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.lnSignColor.gone()
        // resourceColor is a colour resource id, not a colour value; it is resolved through the
        // dialog's resources with no theme.
        settings.setColor(ResourcesCompat.getColor(dialog.context.resources, resourceColor, null))
    }
}
