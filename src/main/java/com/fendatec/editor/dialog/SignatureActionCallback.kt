package com.fendatec.editor.dialog

import android.graphics.Bitmap

/**
 * Receives the signature drawn in GoToPageDialog's signing pad.
 */
interface SignatureActionCallback {
    fun onAction(bitmap: Bitmap?)
}
