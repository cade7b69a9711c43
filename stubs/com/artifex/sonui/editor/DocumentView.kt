// Stand-in for the com.artifex document SDK's document view (a native renderer, served by no
// registry, not rebuilt). It opens the file that it is given by URI and holds its bytes; it reports
// one blank page for any document it holds (a PDF: its page count, read with pdfbox-android, and an
// encrypted PDF asks for its password first), and shows and edits plain text (a .txt) in an EditText.
// Saving writes what it holds; exporting to PDF writes a text document's text, else blank pages
// (pdfbox-android); exporting to text or DOCX writes its text (a PDF's text, read with
// pdfbox-android), the DOCX through Apache POI's XWPF. A document that it cannot read fails to open (onDocCompleted is not called).
// In draw mode a drag on the view is an ink stroke on the page shown; once the ink is saved (or draw
// mode ends), saving a PDF adds it to that page as an ink annotation (pdfbox-android).
package com.artifex.sonui.editor

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.artifex.solib.ConfigOptions
import com.artifex.solib.FileUtils
import com.artifex.solib.SODocSaveListener
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDFont
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary
import java.io.ByteArrayOutputStream
import java.io.File

open class DocumentView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null) : DocumentViewSettings(context, attrs) {
    private var documentListener: DocumentListener? = null
    private var pageChangeListener: ((Int) -> Unit)? = null
    private var docStateListener: (() -> Unit)? = null
    private var updateUIListener: (() -> Unit)? = null
    private var textChangeListener: (() -> Unit)? = null
    private var docActionListener: (() -> Unit)? = null
    private var noteShowListener: (() -> Unit)? = null
    private var goBackHandler: (() -> Unit)? = null
    private val deleteOnClose = mutableListOf<String>()
    private val history = mutableListOf<String>()
    private var historyIndex = -1
    private var restoring = false
    private var textView: EditText? = null

    /** The opened file's path; null until start() has read it. */
    var filePath: String? = null
        private set
    private var bytes: ByteArray = ByteArray(0)
    private var savedText: String? = null

    var configOptions: ConfigOptions = ConfigOptions()
        private set
    var persistedAuthor: String? = null
    var flowMode: Int = 1
    var isEditMode: Boolean = false
        private set
    var isDrawModeOn: Boolean = false
        private set
    var isPageListVisible: Boolean = false
        private set
    val scaleFactor: Float get() = 1f
    /** Pages of the open document: one blank page, more once pages are duplicated. */
    val pageCount: Int get() = if (filePath == null) 0 else pages
    private var pages = 1
    /** The page shown, counted from 1. */
    var pageNumber: Int = 1
        private set
    val scrollHeight: Int get() = height * pageCount
    val isDocumentModified: Boolean get() = inks.isNotEmpty() || hasPageAnnotations() || textView != null && textView?.text?.toString() != savedText
    val isDocModified: Boolean get() = isDocumentModified

    /** The text that the document holds (plain text documents only). */
    val text: String get() = textView?.text?.toString() ?: ""

    /** The selected text, or "" when nothing is selected. */
    val selectionAsText: String
        get() = textView?.let { it.text.substring(it.selectionStart.coerceAtLeast(0), it.selectionEnd.coerceAtLeast(0)) } ?: ""
    val isSelectionActive: Boolean get() = selectionAsText.isNotEmpty()
    val isAlterableTextSelection: Boolean get() = isSelectionActive

    fun setDocumentListener(listener: DocumentListener?) { documentListener = listener }
    fun setDocConfigOptions(options: ConfigOptions) { configOptions = options }
    fun setDocDataLeakHandler(handler: SODataLeakHandlers?) {}
    fun setPageChangeListener(listener: (Int) -> Unit) { pageChangeListener = listener }
    fun setDocStateListener(listener: () -> Unit) { docStateListener = listener }
    fun setOnUpdateUI(listener: () -> Unit) { updateUIListener = listener }
    fun setTextChangeListener(listener: () -> Unit) { textChangeListener = listener }
    fun setDocActionListener(listener: () -> Unit) { docActionListener = listener }
    fun setNoteShowListener(listener: () -> Unit) { noteShowListener = listener }
    fun setGoBackHandler(handler: () -> Unit) { goBackHandler = handler }

    /** Opens the document at uri; page is the page to show first. */
    open fun start(uri: Uri?, page: Int, showUI: Boolean) {
        val path = FileUtils.getFilePathFromContentUri(context, uri)
        val file = path?.let { File(it) }
        if (file == null || !file.canRead()) {
            documentListener?.onDocError(if (file?.exists() == true) ErrorCode.CHECK_PERMISSION.value else 0)
            return
        }
        filePath = file.path
        bytes = file.readBytes()
        pages = 1
        if (file.extension.equals("pdf", true)) {
            // An encrypted PDF asks for its password before it opens (see authenticatePassword).
            pages = pdfPages(null) ?: run {
                filePath = null
                documentListener?.onPasswordRequired()
                pendingFile = file
                return
            }
        }
        opened()
    }

    private var pendingFile: File? = null
    /** The password that opened an encrypted PDF. */
    private var password: String? = null

    /** The page count of the PDF held in bytes, or null when it needs another password. */
    private fun pdfPages(password: String?): Int? = try {
        PDDocument.load(bytes, password ?: "").use { it.numberOfPages.coerceAtLeast(1) }
    } catch (e: InvalidPasswordException) {
        null
    } catch (e: Exception) {
        1
    }

    private fun opened() {
        val file = File(filePath ?: return)
        val view = this
        NUIDocView.setCurrent(NUIDocView(SODocSession(object : com.artifex.solib.SODoc() {
            override val hasBeenModified: Boolean get() = view.isDocumentModified
        }, SOFileState(file.path, openedAsTemplate))))
        if (file.extension.equals("txt", true)) showText(String(bytes, Charsets.UTF_8))
        documentListener?.onPageLoaded(pageCount)
        documentListener?.onDocCompleted()
        pageChangeListener?.invoke(0)
        docStateListener?.invoke()
    }

    private fun showText(content: String) {
        savedText = content
        val view = textView ?: EditText(context).also {
            textView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (restoring) return
                    history.subList(historyIndex + 1, history.size).clear()
                    history.add(s.toString()); historyIndex = history.size - 1
                    textChangeListener?.invoke()
                }
            })
        }
        view.setText(content)
        view.isEnabled = isEditMode
        history.clear(); history.add(content); historyIndex = 0
    }

    fun reload(path: String? = filePath) { path?.let { start(Uri.fromFile(File(it)), 0, false) } }

    fun changeEditMode(edit: Boolean) { isEditMode = edit; textView?.isEnabled = edit; updateUIListener?.invoke() }
    fun resetEditMode() = changeEditMode(false)

    /** Writes what the document holds back to its own file. */
    fun save(onDone: (() -> Unit)? = null) {
        val path = filePath ?: return
        write(path)
        onDone?.invoke()
        docStateListener?.invoke()
    }

    fun saveTo(path: String?, listener: SODocSaveListener?) {
        val ok = path != null && runCatching { write(path) }.isSuccess
        listener?.onComplete(if (ok) SODocSaveListener.SODocSave_Succeeded else SODocSaveListener.SODocSave_Error, 0)
    }

    private fun write(path: String) {
        val out = textView?.text?.toString()?.toByteArray(Charsets.UTF_8) ?: withInk()
        File(path).writeBytes(out)
        if (path == filePath) { bytes = out; savedText = textView?.text?.toString(); inks.clear() }
    }

    /** A saved ink: its page (from 0), its strokes (x, y pairs as fractions of the page, y down), colour and width. */
    private class Ink(val page: Int, val strokes: List<FloatArray>, val color: Int, val width: Float)
    private val inks = mutableListOf<Ink>()
    private val strokes = mutableListOf<FloatArray>()
    private val stroke = mutableListOf<Float>()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDrawModeOn || textView != null || width == 0 || height == 0) return super.onTouchEvent(event)
        stroke += event.x / width; stroke += event.y / height
        if (event.action == MotionEvent.ACTION_UP) { strokes += stroke.toFloatArray(); stroke.clear() }
        return true
    }

    /** The PDF held, with the saved inks added to their pages as ink annotations. */
    private fun withInk(): ByteArray = if (inks.isEmpty() && !hasPageAnnotations()) bytes else PDDocument.load(bytes).use { pdf ->
        writePageAnnotations(pdf)
        for (ink in inks) {
            val page = pdf.getPage(ink.page)
            val box = page.mediaBox
            page.annotations = page.annotations + PDAnnotationMarkup().apply {
                cosObject.setName(COSName.SUBTYPE, PDAnnotationMarkup.SUB_TYPE_INK)
                inkList = ink.strokes.map { s -> FloatArray(s.size) { i -> if (i % 2 == 0) box.width * s[i] else box.height * (1 - s[i]) } }.toTypedArray()
                color = PDColor(floatArrayOf((ink.color shr 16 and 255) / 255f, (ink.color shr 8 and 255) / 255f, (ink.color and 255) / 255f), PDDeviceRGB.INSTANCE)
                rectangle = PDRectangle(box.width, box.height)
                borderStyle = PDBorderStyleDictionary().apply { width = ink.width }
            }
        }
        ByteArrayOutputStream().also { pdf.save(it) }.toByteArray()
    }

    /**
     * "pdf" writes the document as a PDF (a text document's text, else its blank pages), "txt" its
     * text, "docx" its text as a Word document, and the document's own format its bytes; any
     * other format fails.
     */
    fun exportTo(path: String, format: String, listener: SODocSaveListener?) {
        val own = File(filePath ?: "").extension
        val ok = filePath != null && runCatching {
            when {
                format.equals(own, true) -> File(path).writeBytes(bytes)
                format.equals("pdf", true) -> writePdf(path)
                format.equals("txt", true) -> File(path).writeText(sourceText())
                format.equals("docx", true) -> writeDocx(path)
                else -> error("cannot export $own to $format")
            }
        }.onFailure { it.printStackTrace() }.isSuccess
        listener?.onComplete(if (ok) SODocSaveListener.SODocSave_Succeeded else SODocSaveListener.SODocSave_Error, 0)
    }

    fun savePDF(path: String, listener: SODocSaveListener?) = exportTo(path, "pdf", listener)

    /** The document's text: a PDF's as pdfbox-android reads it, a text document's as shown. */
    private fun sourceText(): String = if (File(filePath ?: "").extension.equals("pdf", true)) {
        PDFBoxResourceLoader.init(context)
        PDDocument.load(bytes, password ?: "").use { PDFTextStripper().getText(it) }
    } else text

    /** A Word document with a paragraph for each line of the text. */
    private fun writeDocx(path: String) = XWPFDocument().use { docx ->
        sourceText().lines().forEach { docx.createParagraph().createRun().setText(it) }
        File(path).outputStream().use { docx.write(it) }
    }

    private fun writePdf(path: String) = PDDocument().use { pdf ->
        if (textView == null) repeat(pageCount) { pdf.addPage(PDPage()) } else writeText(pdf, text)
        pdf.save(File(path))
    }

    /** Lays the text out on pages in pdfbox-android's Liberation Sans, each line wrapped to the page. */
    private fun writeText(pdf: PDDocument, content: String) {
        PDFBoxResourceLoader.init(context)
        val font = PDFBoxResourceLoader.getStream("com/tom_roush/pdfbox/resources/ttf/LiberationSans-Regular.ttf").use { PDType0Font.load(pdf, it) }
        val size = 12f; val leading = 16f; val margin = 50f
        val box = PDRectangle.LETTER
        val lines = content.lines().flatMap { line -> wrap(line.replace("\t", "    ").filter { c -> runCatching { font.encode(c.toString()) }.isSuccess }, font, size, box.width - 2 * margin) }
        lines.chunked(((box.height - 2 * margin) / leading).toInt()).ifEmpty { listOf(emptyList()) }.forEach { pageLines ->
            val page = PDPage(box).also { pdf.addPage(it) }
            PDPageContentStream(pdf, page).use { out ->
                out.beginText(); out.setFont(font, size); out.setLeading(leading)
                out.newLineAtOffset(margin, box.height - margin - size)
                pageLines.forEach { out.showText(it); out.newLine() }
                out.endText()
            }
        }
    }

    /** The line cut at spaces (or anywhere, for a longer word) into pieces no wider than width. */
    private fun wrap(line: String, font: PDFont, size: Float, width: Float): List<String> {
        fun fits(s: String) = font.getStringWidth(s) / 1000 * size <= width
        val out = mutableListOf<String>()
        var rest = line
        while (!fits(rest)) {
            var cut = rest.length - 1
            while (cut > 1 && !fits(rest.substring(0, cut))) cut--
            rest.lastIndexOf(' ', cut).takeIf { it > 0 }?.let { cut = it }
            out += rest.substring(0, cut)
            rest = rest.substring(cut).trimStart()
        }
        return out + rest
    }

    fun undo() { if (canUndo()) restore(--historyIndex) }
    fun redo() { if (canRedo()) restore(++historyIndex) }
    private fun restore(index: Int) {
        restoring = true
        textView?.setText(history[index])
        restoring = false
        textChangeListener?.invoke()
    }
    fun undoAll() { while (canUndo()) undo() }
    fun canUndo(): Boolean = historyIndex > 0
    fun canRedo(): Boolean = historyIndex < history.size - 1

    fun goToPage(page: Int) {
        val at = page.coerceIn(0, (pageCount - 1).coerceAtLeast(0))
        pageNumber = at + 1
        pageChangeListener?.invoke(at)
    }
    /** page counts from 0; the last page stays. */
    fun deletePage(page: Int) { if (pages > 1 && page in 0 until pages) { pages--; goToPage(page) } }
    fun duplicatePage(page: Int) { if (page in 0 until pages) { pages++; goToPage(page + 1) } }
    fun firstPage() = goToPage(0)
    fun lastPage() = goToPage(pageCount - 1)
    fun showPageList() { isPageListVisible = true }
    fun hidePageList() { isPageListVisible = false }

    /** Selects the next (or previous) match of text in a plain text document. */
    fun searchForward(find: String): Boolean = search(find, true)
    fun searchBackward(find: String): Boolean = search(find, false)
    /** Finds the last searched text again. */
    fun doSearchForward(): Boolean = search(lastSearch, true)
    fun doSearchBackward(): Boolean = search(lastSearch, false)
    private var lastSearch = ""
    private fun search(find: String, forward: Boolean): Boolean {
        lastSearch = find
        val view = textView ?: return false
        val content = view.text.toString()
        val at = if (forward) content.indexOf(find, view.selectionEnd.coerceAtLeast(0), true)
        else content.lastIndexOf(find, (view.selectionStart - 1).coerceAtLeast(0), true)
        if (find.isEmpty() || at < 0) return false
        view.setSelection(at, at + find.length)
        return true
    }

    fun clearSelection() { textView?.let { it.setSelection(it.selectionEnd.coerceAtLeast(0)) } }
    fun clearDrawSelection() {}
    fun selectionDelete() { textView?.let { it.text.delete(it.selectionStart.coerceAtLeast(0), it.selectionEnd.coerceAtLeast(0)) } }
    fun deleteSelection() = selectionDelete()
    fun canDeleteSelection(): Boolean = isEditMode && isSelectionActive
    fun canCopySelection(): Boolean = isSelectionActive
    val selectionCanHaveTextAltered: Boolean get() = isEditMode && textView != null

    fun setDrawModeOn() { isDrawModeOn = true }
    fun setDrawModeOff() { saveInk(); isDrawModeOn = false }
    var isNoteModeOn: Boolean = false
        private set
    fun setNoteModeOn() { isNoteModeOn = true; noteShowListener?.invoke() }
    fun setNoteModeOff() { isNoteModeOn = false }
    fun setDigitalSignatureModeOff() {}
    fun setESignatureModeOff() {}
    fun setAttachmentModeOff() {}
    fun setLinkModeOff() {}
    fun setStampModeOff() {}
    fun setTextModeOff() {}
    fun setFlowModeNormal() { flowMode = 1 }
    fun setFlowModeReflow() { flowMode = 2 }
    fun hasReflow(): Boolean = false
    fun shouldConfigureSaveAsPDFButton(): Boolean = true
    fun shouldConfigureExportPdfAsButton(): Boolean = true

    fun isDocViewInitSuccess(): Boolean = filePath != null
    fun isNUIDocViewInitSuccess(): Boolean = true

    fun providePassword(password: String) { authenticatePassword(password) }

    /**
     * Opens the encrypted PDF that start() held back, if password opens it; otherwise the
     * password is asked for again.
     */
    fun authenticatePassword(password: String): Boolean {
        val file = pendingFile ?: return false
        val count = pdfPages(password) ?: run {
            documentListener?.onPasswordRequired()
            return false
        }
        pendingFile = null
        this.password = password
        filePath = file.path
        pages = count
        opened()
        return true
    }
    fun addDeleteOnClose(path: String) { deleteOnClose.add(path) }
    fun onInsertCamera(callback: Any? = null) {}
    fun onInsertImage() {}
    /** Keeps the strokes drawn so far as one ink on the page shown, to be written by the next save. */
    fun saveInk() {
        if (strokes.isEmpty()) return
        inks += Ink(pageNumber - 1, strokes.toList(), lineColor, lineThickness)
        strokes.clear()
        docStateListener?.invoke()
    }
    fun print() {}
    fun enterFullScreen(onExit: Runnable?) {}
    fun onResume() {}
    fun getSelectionHasAssociatedPopup(): Boolean = false
    fun isSelectionCaret(): Boolean = isSelectionActive.not() && textView?.hasFocus() == true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        deleteOnClose.forEach { File(it).delete() }
        deleteOnClose.clear()
    }

    /** Tells that a save has ended, and whether it succeeded. */
    fun interface OnSaveListener {
        fun done(success: Boolean)
    }

    // The document UI's forms of the calls above (com.artifex.sonui.phoenix).
    private var openedAsTemplate = false
    fun start(uri: Uri?, page: Int, showUI: Boolean, isTemplate: Boolean) { openedAsTemplate = isTemplate; start(uri, page, showUI) }
    /** Opens the document of a session (foreign data, which the native engine would merge, is not read). */
    fun start(session: SODocSession?, state: SOFileState?, foreignData: String?) = start(session?.let { Uri.fromFile(File(it.fileState.openedPath)) }, 0, false)
    /** Opens a document again from its saved state. */
    fun start(state: SOFileState?, foreignData: String?) = start(state?.let { Uri.fromFile(File(it.openedPath)) }, 0, false)
    fun setShowLegacyUI(show: Boolean) {}
    fun setDocStateListener(listener: NUIView.DocStateListener) { docStateListener = { listener.docLoaded() } }
    fun setOnUpdateUI(listener: Runnable) { updateUIListener = { listener.run() } }
    fun setPageChangeListener(listener: ChangePageListener) { pageChangeListener = { listener.onPage(it) } }
    fun save(listener: OnSaveListener) = save { listener.done(true) }
    /** The stand-in keeps no navigation history (links and TOC jumps are native). */
    fun hasPreviousHistory(): Boolean = false
    fun hasNextHistory(): Boolean = false
    fun historyPrevious() {}
    fun historyNext() {}
    fun shouldConfigureShareAsPDFButton(): Boolean = true
    fun canRemoveRedaction(): Boolean = false
    open fun redactRemove() {}
    /** Printing goes through the platform's print service, which the stand-in does not reach. */
    fun print(jobName: String?, onDone: Runnable?) {}
    /** Closes the document; its temporary files go. */
    fun finish() {
        deleteOnClose.forEach { File(it).delete() }
        deleteOnClose.clear()
    }
    val isKeyboardVisible: Boolean get() = false
    fun declareSecureEdit(view: View?) {}

    fun interface ChangePageListener {
        fun onPage(page: Int)
    }

    /** Receives a PDF's table of contents, entry by entry. */
    interface EnumeratePdfTocListener {
        fun nextTocEntry(handle: Int, parentHandle: Int, page: Int, label: String, url: String, x: Float, y: Float)
        fun done()
    }

    @Suppress("unused")
    private fun reportView(rect: Rect?) = documentListener?.onViewChanged(scaleFactor, scrollX, scrollY, rect)

    // The document UI's members for the Word, Excel and PowerPoint fragments (com.artifex.sonui.phoenix).
    /** Told when the soft keyboard shows or hides. */
    fun interface ShowKeyboardListener {
        fun onShow(show: Boolean)
    }

    /** Whether a subclass holds annotations drawn by its drawing tools, and writes them into the PDF being saved. */
    protected open fun hasPageAnnotations(): Boolean = false
    protected open fun writePageAnnotations(pdf: PDDocument) {}
}
