// Stand-in for the com.artifex document SDK (native, served by no registry): the document view's
// kinds, picked from the file name's extension by DocumentViewFactory. Formatting of an office
// document is held by the native engine; here the view keeps only the values that the editor sets.
package com.artifex.sonui.editor

import android.content.Context

class DocumentViewDoc(context: Context) : DocumentViewOffice(context) {
    var showingTrackedChanges = false
    fun saveComment() {}
}

class DocumentViewXls(context: Context) : DocumentViewOffice(context)

class DocumentViewPpt(context: Context) : DocumentViewOffice(context)

class DocumentViewPdf(context: Context) : DocumentView(context) {
    var textHighlightColor: Int = 0xFFFFFF00.toInt()
    fun highlightSelection() {}
    fun deleteHighlightAnnotation() {}
    fun redactRemove() {}
    fun setESignatureModeOn() {}
    fun setDigitalSignatureModeOn() {}
    fun findNextSignature() {}
    fun findPreviousSignature() {}
}

object DocumentViewFactory {
    @JvmStatic
    fun create(context: Context, fileName: String?): DocumentView = when (fileName?.substringAfterLast('.', "")?.lowercase()) {
        "pdf" -> DocumentViewPdf(context)
        "doc", "docx", "rtf", "odt", "dot", "dotx", "docm" -> DocumentViewDoc(context)
        "xls", "xlsx", "ods", "csv", "xlsm", "xlt", "xltx" -> DocumentViewXls(context)
        "ppt", "pptx", "odp", "pps", "ppsx", "pot", "potx" -> DocumentViewPpt(context)
        "txt" -> DocumentViewOffice(context)
        else -> DocumentView(context)
    }
}
