package com.fendatec.editor

import android.view.View

/** Taps on the document view; a listener takes the ones it needs. */
interface DocEditorActionListener {
    fun onDoubleTap() {}
    fun onSingleTapEdit(dX: Float, dY: Float) {}
    fun onSingleTapView(dX: Float, dY: Float) {}
}
