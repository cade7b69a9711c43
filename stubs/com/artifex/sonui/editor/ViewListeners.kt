// Stand-in for the com.artifex document SDK (native, served by no registry): the listener types of
// its document views and the codes that they report.
package com.artifex.sonui.editor

import android.view.View

class DocView private constructor() {
    interface OnDocScrollListener {
        fun onDocScroll(i: Int)
    }

    interface NoteShowListener {
        fun onNoteShow(noteData: NoteEditor.NoteDataHandler?)
        fun onNoteHide()
    }
}

class NUIDocView private constructor() {
    interface ChangePageListener {
        fun onPage(i: Int)
    }

    interface GoBackHandler {
        fun handleGoBack(): Boolean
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
