/*
 * Waits for the next layout pass, then focuses the find box's input field and opens the keyboard.
 */
package com.fendatec.editor.activity

import android.view.View
import android.view.ViewTreeObserver
import com.artifex.sonui.editor.Utilities
import com.fendatec.wordoffice.databinding.LayoutReadTabFindBinding

class GlobalLayoutListener(
    private val binding: LayoutReadTabFindBinding, private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.edtInput.requestFocus()
        Utilities.showKeyboard(view.context)
        // The listener removes itself here, so focus and the keyboard are requested once rather
        // than after every later layout.
        binding.root.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
