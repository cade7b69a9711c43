package com.fendatec.editor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.artifex.sonui.editor.DocumentView

/** The layer above the document view that annotation tools draw on; it knows the view it covers. */
class Overlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var documentView: DocumentView? = null

    fun setDocView(view: DocumentView?) {
        documentView = view
        invalidate()
    }
}
