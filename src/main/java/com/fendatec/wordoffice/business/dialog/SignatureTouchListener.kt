/*
 * Watches touches on the signature area. The first touch hides the hint and the colour row, and
 * lifting the finger turns the confirm button blue and enables it.
 */
package com.fendatec.wordoffice.business.dialog

import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.wordoffice.databinding.DialogSignatureBinding
import com.fendatec.wordoffice.extension.gone
import com.officedocument.word.docx.document.viewer.R

class SignatureTouchListener(private val binding: DialogSignatureBinding, private val dialog: GoToPageDialog) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        binding.tvSignHint.gone()
        binding.lnSignColor.gone()
        if (event.action == MotionEvent.ACTION_UP) {
            val color = ResourcesCompat.getColor(dialog.context.resources, R.color.blue, null)
            binding.tvSignalConfirm.setTextColor(color)
            binding.tvSignalConfirm.isEnabled = true
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // and draws the stroke.
        return false
    }

}
