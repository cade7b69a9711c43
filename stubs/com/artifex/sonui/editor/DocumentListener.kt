// Stand-in for the com.artifex document SDK (native, served by no registry): what a document view
// reports while it opens a document.
package com.artifex.sonui.editor

import android.graphics.Rect

interface DocumentListener {
    fun onPageLoaded(pagesLoaded: Int)
    fun onDocCompleted()
    fun onPasswordRequired()
    fun onViewChanged(scale: Float, scrollX: Int, scrollY: Int, selectionRect: Rect?)
    fun onDocError(errorCode: Int) {}
}
