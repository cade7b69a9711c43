// Stand-in for the com.artifex document SDK (native, served by no registry): the document view's
// kinds, picked from the file name's extension by DocumentViewFactory. Formatting of an office
// document is held by the native engine; here the view keeps only the values that the editor sets.
package com.artifex.sonui.editor

import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.view.MotionEvent
import com.artifex.solib.MuPDFDoc
import com.artifex.sonui.editor.drawtool.ArrowDrawTool
import com.artifex.sonui.editor.drawtool.DrawTool
import com.artifex.sonui.editor.drawtool.InkDrawTool
import com.artifex.sonui.editor.drawtool.LineDrawTool
import com.artifex.sonui.editor.drawtool.OvalDrawTool
import com.artifex.sonui.editor.drawtool.PolyLineDrawTool
import com.artifex.sonui.editor.drawtool.PolygonDrawTool
import com.artifex.sonui.editor.drawtool.RectangleDrawTool
import com.tom_roush.pdfbox.pdmodel.PDDocument
import android.util.AttributeSet
import android.view.View

/**
 * Gives each file kind its document view: DocumentViewFactory matches the lower-cased text after
 * the last dot, so "a.PDF" gives DocumentViewPdf, and a null name or one without a dot gives a
 * plain DocumentView. Many members only keep what the UI sets, or do nothing. In the PDF view,
 * setDrawMode ends the current tool and builds the next from the style set so far, and later
 * colour, fill, opacity and thickness setters reach that tool too. Draw-mode touches drive the
 * tool on a page view that is reused while the file and page match, and writePageAnnotations ends
 * the tool before it writes the annotations.
 */
class DocumentViewDoc @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DocumentViewOffice(context, attrs) {
    var showingTrackedChanges = false
    fun saveComment() {}
    fun addComment() {}
    /** Track changes and comments are a licensed feature; the stand-in has it not. */
    fun checkTrackChangesFeature(): Boolean = false
    fun docSupportsReview(): Boolean = true
    fun selectionIsReviewable(): Boolean = false
    fun deleteHighlightAnnotation() {}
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

    // The document UI's sheet tools (com.artifex.sonui.phoenix). The stand-in holds no cells: a
    // sheet that is open has its first cell selected, and its text is not read for editing.
    val isCellSelected: Boolean get() = isDocViewInitSuccess()
    fun setFreezeShow(show: Boolean) { freezeShown = show }
    fun toggleFreezeShown() { freezeShown = !freezeShown }
    fun freezeAtSelection() { freezeShown = true }
    fun increaseCellWidth() = changeCellWidth(0.1f)
    fun decreaseCellWidth() = changeCellWidth(-0.1f)
    fun increaseCellHeight() = changeCellHeight(0.1f)
    fun decreaseCellHeight() = changeCellHeight(-0.1f)
    fun moveTableSelectionUp() {}
    fun moveTableSelectionDown() {}
    fun moveTableSelectionLeft() {}
    fun moveTableSelectionRight() {}
    fun canEditText(): Boolean = false
    fun copyEditTextInternal(text: String?) {}
    private var savedFormat: String? = null
    /** Keeps the selection's number format, to be put back by restoreFormatEdit (a cancelled edit). */
    fun saveFormatEditNum() { savedFormat = getSelectedCellFormat() }
    fun restoreFormatEdit() { savedFormat?.let { setSelectedCellFormat(it) } }
    /** The formulas of a category, each "NAME(arguments)|what it does". */
    fun getFormulae(context: Context?, category: String?): Array<String>? = FORMULAE[category]
    fun addOnGlobalLayoutListener(listener: android.view.ViewTreeObserver.OnGlobalLayoutListener) = viewTreeObserver.addOnGlobalLayoutListener(listener)
    private var keyboardListener: ShowKeyboardListener? = null
    fun setShowKeyboardListener(listener: ShowKeyboardListener?) { keyboardListener = listener }

    private companion object {
        val FORMULAE = mapOf(
            "Date and Time" to arrayOf("DATE(year,month,day)|The date of a year, month and day", "NOW()|The date and time now", "TODAY()|The date today"),
            "Text" to arrayOf("CONCATENATE(text1,text2,...)|Joins texts", "LEFT(text,count)|The first characters of a text", "LEN(text)|The number of characters in a text"),
            "Statistical" to arrayOf("AVERAGE(number1,number2,...)|The mean of the numbers", "COUNT(value1,value2,...)|How many values are numbers", "MAX(number1,number2,...)|The largest number", "MIN(number1,number2,...)|The smallest number"),
            "Maths" to arrayOf("ABS(number)|The number without its sign", "ROUND(number,digits)|The number rounded to the digits", "SUM(number1,number2,...)|Adds the numbers"),
            "Lookup" to arrayOf("INDEX(array,row,column)|The value at a row and column of a range", "MATCH(value,array,type)|The position of a value in a range", "VLOOKUP(value,table,column,range)|Looks a value up in a table's first column"),
            "Logical" to arrayOf("AND(logical1,logical2,...)|True if all are true", "IF(test,then,else)|One of two values by a test", "NOT(logical)|The opposite of a truth value", "OR(logical1,logical2,...)|True if any is true"),
            "Financial" to arrayOf("FV(rate,periods,payment,present)|The future value of an investment", "PMT(rate,periods,present)|The payment of a loan"),
            "Engineering" to arrayOf("CONVERT(number,from,to)|A number in other units", "DEC2HEX(number)|A decimal number in hexadecimal"),
            "Information" to arrayOf("ISBLANK(value)|True if the cell is empty", "ISNUMBER(value)|True if the value is a number"),
        )
    }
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
    fun setFillColor(color: Int) { fillColor = color; drawTool?.setFillColor(color) }
    fun setOpacity(value: Int) { opacity = value; drawTool?.setOpacity(value) }
    override fun setLineColor(color: Int) { super.setLineColor(color); drawTool?.setLineColor(color) }
    override fun setLineThickness(thickness: Float) { super.setLineThickness(thickness); drawTool?.setLineThickness(thickness) }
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

    fun setDrawMode(mode: DocView.AnnotMode) {
        drawMode = mode
        drawTool?.end()
        drawTool = drawToolFor(mode)
        if (mode == DocView.AnnotMode.NONE) setDrawModeOff() else setDrawModeOn()
    }

    // The drawing tool of the draw mode: a drag on the page shown draws with it, a double tap ends a
    // polygon or polyline, and its annotations are written into the PDF when the mode changes or the
    // document is saved.
    private var drawTool: DrawTool? = null
    private var drawingPage: DocPageView? = null
    private var muDoc: MuPDFDoc? = null
    private fun drawToolFor(mode: DocView.AnnotMode): DrawTool? = when (mode) {
        DocView.AnnotMode.INK -> InkDrawTool(lineColor, opacity, lineThickness)
        DocView.AnnotMode.LINE -> LineDrawTool(lineColor, opacity, lineThickness, lineEndStyles[0], lineEndStyles[1])
        DocView.AnnotMode.ARROW -> ArrowDrawTool(lineColor, opacity, lineThickness, lineEndStyles[0], lineEndStyles[1])
        DocView.AnnotMode.RECTANGLE -> RectangleDrawTool(lineColor, fillColor, opacity, lineThickness)
        DocView.AnnotMode.OVAL -> OvalDrawTool(lineColor, fillColor, opacity, lineThickness)
        DocView.AnnotMode.POLYGON -> PolygonDrawTool(lineColor, fillColor, opacity, lineThickness)
        DocView.AnnotMode.POLYLINE -> PolyLineDrawTool(lineColor, opacity, lineThickness)
        DocView.AnnotMode.NONE -> null
    }

    /** The view of the page shown, over the whole document view. */
    private fun pageView(): DocPageView {
        val path = filePath ?: ""
        val doc = muDoc?.takeIf { docPath == path } ?: MuPDFDoc.openFile(path).also { muDoc = it; docPath = path }
        drawingPage?.takeIf { it.pageNumber == pageNumber - 1 && it.doc === doc }?.let { return it }
        drawingPage?.let { removeView(it) }
        return DocPdfPageView(context, null, pageNumber - 1, doc).also {
            drawingPage = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }
    private var docPath: String? = null

    private val doubleTaps = android.view.GestureDetector(context, object : android.view.GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            drawTool?.onDoubleTapped(Point(e.x.toInt(), e.y.toInt()))
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tool = drawTool
        if (tool == null || !isDrawModeOn || width == 0) return super.onTouchEvent(event)
        val point = Point(event.x.toInt(), event.y.toInt())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> tool.startDraw(pageView(), point)
            MotionEvent.ACTION_MOVE -> tool.continueDraw(point)
            MotionEvent.ACTION_UP -> { tool.continueDraw(point); tool.endDraw() }
        }
        doubleTaps.onTouchEvent(event)
        return true
    }

    override fun hasPageAnnotations(): Boolean = muDoc?.hasAnnotations == true || drawTool?.hasNotSaved() == true
    override fun writePageAnnotations(pdf: PDDocument) {
        drawTool?.end()
        muDoc?.writeAnnotations(pdf)
    }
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
