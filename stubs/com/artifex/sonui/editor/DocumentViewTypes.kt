// Stand-in for the com.artifex document SDK (native, served by no registry): the document view's
// kinds, picked from the file name's extension by DocumentViewFactory. Formatting of an office
// document is held by the native engine; here the view keeps only the values that the editor sets.
package com.artifex.sonui.editor

import android.content.Context

class DocumentViewDoc(context: Context) : DocumentViewOffice(context) {
    var showingTrackedChanges = false
    var isTrackingChanges = false
        private set
    fun saveComment() {}
    fun addComment() {}
    fun setTrackingChanges(track: Boolean) { isTrackingChanges = track }
    fun nextTrackedChange() {}
    fun previousTrackedChange() {}
    fun acceptTrackedChange() {}
    fun rejectTrackedChange() {}
}

class DocumentViewXls(context: Context) : DocumentViewOffice(context) {
    private var sheetActionListener: (() -> Unit)? = null
    var isMergedCellSelected = false
        private set
    val isMultipleCellsSelected: Boolean get() = false

    var freezeShown = false
        private set

    fun onSheetActionChange(listener: () -> Unit) { sheetActionListener = listener }
    fun setSelectedCellWidth(width: Float) { selectedColumnWidth = width }
    fun setSelectedCellHeight(height: Float) { selectedRowHeight = height }
    /** Steps the selected row height (or column width) by the given amount. */
    fun changeCellHeight(by: Float) { selectedRowHeight = (selectedRowHeight + by).coerceAtLeast(0f) }
    fun changeCellWidth(by: Float) { selectedColumnWidth = (selectedColumnWidth + by).coerceAtLeast(0f) }
    fun setSelectionText(text: String?) {}
    fun deleteSelectedRows() {}
    fun deleteSelectedColumns() {}
    fun onFreezeTopRow() { freezeShown = true }
    fun onFreezeFirstColumn() { freezeShown = true }
    fun unfreeze() { freezeShown = false }
    /** The formula categories that the formulas tab lists. */
    fun getFormulaeCategories(context: Context?): Array<String> =
        arrayOf("All", "Date and Time", "Engineering", "Financial", "Information", "Logical", "Lookup", "Maths", "Statistical", "Text")
    fun setEditText(editText: android.widget.EditText?) {}
    fun showSheetBar() {}
    fun hideSheetBar() {}
    fun refreshSheetBar() { sheetActionListener?.invoke() }
    fun addRowsAbove() {}
    fun addRowsBelow() {}
    fun addColumnsLeft() {}
    fun addColumnsRight() {}
    fun mergeCells() { isMergedCellSelected = true }
    fun unmergeCells() { isMergedCellSelected = false }
    fun toggleMerge() { if (isMergedCellSelected) unmergeCells() else mergeCells() }
}

class DocumentViewPpt(context: Context) : DocumentViewOffice(context) {
    val isSelectionAutoShapeOrImage: Boolean get() = false
    var isSlideShowEnabled = false
        private set

    fun setSelectionArrangeBack() {}
    fun setSelectionArrangeBackwards() {}
    fun setSelectionArrangeForwards() {}
    fun setSelectionArrangeFront() {}
    fun setSelectionAutoShapeColor(color: Any?) {}
    fun setSelectionTextColor(color: Any?) {}
    fun startShapeCreator(shape: Any?) {}
    fun enableSlideShow(enable: Boolean) { isSlideShowEnabled = enable }
    fun startSlideShow() {}
    fun doSlideShow() = startSlideShow()
    var selectionLineWidth = 1f
    var selectionLineType = 0
    fun setSelectionFillColor(color: String?) {}
    fun setSelectionLineColor(color: String?) {}
    fun insertAutoShape(name: String?, properties: String?) {}
}

class DocumentViewPdf(context: Context) : DocumentView(context) {
    var textHighlightColor: Int = 0xFFFFFF00.toInt()
    fun getSignatureCount(): Int = 0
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
