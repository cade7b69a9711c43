// Stand-in for the com.artifex document SDK (native, served by no registry): the listener types of
// its document views and the codes that they report.
package com.artifex.sonui.editor

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The renderer's view of a document's pages (native rendering, not rebuilt): it shows a page when asked. */
open class DocView(context: Context) : FrameLayout(context) {
    var currentPage = 0
        private set

    fun scrollToPage(page: Int, animate: Boolean) { currentPage = page }

    /** The drawing tools of a PDF page. */
    enum class AnnotMode { NONE, INK, LINE, ARROW, RECTANGLE, OVAL, POLYGON, POLYLINE }

    interface OnDocScrollListener {
        fun onDocScroll(i: Int)
    }

    interface NoteShowListener {
        fun onNoteShow(noteData: NoteEditor.NoteDataHandler?)
        fun onNoteHide()
    }
}

class NUIView private constructor() {
    interface DocStateListener {
        fun docLoaded()
        fun done()
    }
}

class NoteEditor private constructor() {
    /** A comment of the document: who wrote it, when, and its text. */
    class NoteDataHandler(val author: String?, val date: String?, comment: String?) {
        var comment: String? = comment
            private set

        fun setComment(text: String) { comment = text }
    }
}

interface TextSelectionListener {
    fun onStopSelection(focusView: View)
    fun onDoubleTapText(focusView: View)
}

interface SheetActionListener {
    fun onAddingSheet()
}
