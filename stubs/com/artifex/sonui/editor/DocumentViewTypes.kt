// Stand-in for the com.artifex document SDK (native, served by no registry): the document view's
// kinds, picked from the file name's extension by DocumentViewFactory. Formatting of an office
// document is held by the native engine; here the view keeps only the values that the editor sets.
package com.artifex.sonui.editor

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DocumentViewDoc @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DocumentViewOffice(context, attrs) {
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

class DocumentViewXls @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DocumentViewOffice(context, attrs) {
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

class DocumentViewPpt @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DocumentViewOffice(context, attrs) {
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

class DocumentViewPdf @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DocumentView(context, attrs) {
    var textHighlightColor: Int = 0xFFFFFF00.toInt()
    fun highlightSelection() {}
    fun deleteHighlightAnnotation() {}
    override fun redactRemove() {}
    fun setESignatureModeOn() { isESignatureMode = true }
    fun setDigitalSignatureModeOn() { isDigitalSignatureMode = true }
    fun findNextSignature() {}
    fun findPreviousSignature() {}

    // The annotation tools of the document UI (com.artifex.sonui.phoenix): the view keeps the
    // mode and style that the UI sets; the annotations themselves are the native engine's.
    enum class PlacementMode { NONE, NOTE, TEXT, CALLOUT, CARET, STAMP, ATTACHMENT, LINK }
    enum class TextMode { NONE, HIGHLIGHT, UNDERLINE, SQUIGGLE, STRIKETHROUGH }
    private var drawMode = DocView.AnnotMode.NONE
    private var placementMode = PlacementMode.NONE
    private var textMode = TextMode.NONE
    private var fillColor = 0
    private var opacity = 255
    fun setFillColor(color: Int) { fillColor = color }
    fun setOpacity(value: Int) { opacity = value }
    private var lineEndStyles = intArrayOf(0, 0)
    var isDigitalSignatureMode = false
        private set
    var isESignatureMode = false
        private set
    var selectionInkColor = 0
    /** The stand-in reads no selected text, link, annotation or outline from the page. */
    val selectedText: String? get() = null
    val isSelectionLink: Boolean get() = false
    val isTOCEnabled: Boolean get() = false
    val selectedAnnotationType: Int get() = -1

    fun setDrawMode(mode: DocView.AnnotMode) { drawMode = mode; if (mode == DocView.AnnotMode.NONE) setDrawModeOff() else setDrawModeOn() }
    fun getDrawMode(): DocView.AnnotMode = drawMode
    fun setPlacementMode(mode: PlacementMode) { placementMode = mode }
    fun getPlacementMode(): PlacementMode = placementMode
    fun setPlacementModeOff() { placementMode = PlacementMode.NONE }
    fun setTextMode(mode: TextMode) { textMode = mode }
    fun getTextMode(): TextMode = textMode
    fun setTextHighlightColor(color: Int?) { if (color != null) textHighlightColor = color }
    fun toggleTextHighlightMode() = toggleTextMode(TextMode.HIGHLIGHT)
    fun toggleTextUnderlineMode() = toggleTextMode(TextMode.UNDERLINE)
    fun toggleTextSquigglyMode() = toggleTextMode(TextMode.SQUIGGLE)
    fun toggleTextStrikeThroughMode() = toggleTextMode(TextMode.STRIKETHROUGH)
    private fun toggleTextMode(mode: TextMode) { textMode = if (textMode == mode) TextMode.NONE else mode }
    fun setLineEndStyles(start: Int, end: Int) { lineEndStyles = intArrayOf(start, end) }
    fun setSelectedAnnotStyleAttributes(stroke: Int, fill: Int, opacity: Int, thickness: Float, start: Int, end: Int) {}
    fun getSelectedAnnotationStrokeColor(): Int = lineColor
    fun getSelectedAnnotationFillColor(): Int = fillColor
    fun getSelectedAnnotationLineWidth(): Float = lineThickness
    fun getSelectedAnnotLineEndingStyles(): IntArray? = lineEndStyles
    /** Runs task once the view's pending work is done (on the UI thread). */
    fun scheduleWorkerTask(task: Runnable) { post(task) }
    fun saveNoteData() {}
    fun updateSelectedLinkDestination() {}
    fun gotoInternalLocation(page: Int, rect: RectF?) = goToPage(page)
    /** The stand-in reads no outline, so the contents end at once. */
    fun enumeratePdfToc(listener: EnumeratePdfTocListener) = listener.done()
    fun setSigningHandler(handler: NUIDocView.SigningHandler?) {}
    fun setESignatureModeOn(button: View?) = setESignatureModeOn()
    // The licensed features; the stand-in has none of them.
    fun checkStampAnnotationFeature(): Boolean = false
    fun checkAttachmentAnnotationFeature(): Boolean = false
    fun checkLinkAnnotationFeature(): Boolean = false
    fun checkRedactionsFeature(): Boolean = false
    fun checkSecureRedactionsFeature(): Boolean = false
    fun redactMarkText() {}
    fun redactMarkArea() {}
    fun redactApply() {}
    fun redactIsMarkingArea(): Boolean = false
    fun canMarkTextRedaction(): Boolean = false
    fun canApplyRedactions(): Boolean = false
    fun secureSave() {}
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
