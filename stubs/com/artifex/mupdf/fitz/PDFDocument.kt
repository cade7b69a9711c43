// Stand-in for MuPDF's Java document API (a native renderer, served by no registry, not rebuilt):
// the few calls that the style preview makes to draw one line annotation. A document holds pages;
// a page holds its annotations; running a page's annotations onto a draw device strokes each line
// annotation with its colour, opacity and border width (line endings are not drawn).
package com.artifex.mupdf.fitz

class Buffer

class Rect(@JvmField val x0: Float, @JvmField val y0: Float, @JvmField val x1: Float, @JvmField val y1: Float)

class Point(@JvmField val x: Float, @JvmField val y: Float)

class Matrix private constructor() {
    companion object {
        @JvmStatic
        fun Identity(): Matrix = Matrix()
    }
}

class PDFObject

class PDFDocument {
    private val pages = mutableListOf<PDFPage>()

    fun newDictionary(): PDFObject = PDFObject()
    fun addPage(mediabox: Rect, rotate: Int, resources: PDFObject, contents: Buffer): PDFPage = PDFPage(mediabox)
    fun insertPage(at: Int, page: PDFPage) { if (at < 0 || at >= pages.size) pages.add(page) else pages.add(at, page) }
    fun loadPage(number: Int): PDFPage = pages[number]
    fun destroy() {}
}

class PDFPage(val mediabox: Rect) {
    val annotations = mutableListOf<PDFAnnotation>()

    fun createAnnotation(type: Int): PDFAnnotation = PDFAnnotation(type).also { annotations += it }
    fun update(): Boolean = true
    fun runPageAnnots(device: com.artifex.mupdf.fitz.android.AndroidDrawDevice, ctm: Matrix, cookie: Any?) = annotations.forEach { device.draw(it) }
    fun destroy() {}
}

class PDFAnnotation(val type: Int) {
    var start = Point(0f, 0f)
        private set
    var end = Point(0f, 0f)
        private set
    var border = 1f
        private set
    var color = floatArrayOf(0f, 0f, 0f)
        private set
    var opacity = 1f
        private set
    /** The line's box, widened by half the border on each side. */
    val bounds: Rect get() = (border / 2).let {
        Rect(minOf(start.x, end.x) - it, minOf(start.y, end.y) - it, maxOf(start.x, end.x) + it, maxOf(start.y, end.y) + it)
    }

    fun setLine(a: Point, b: Point) { start = a; end = b }
    fun setBorder(width: Float) { border = width }
    fun setColor(rgb: FloatArray) { color = rgb }
    fun setOpacity(value: Float) { opacity = value }
    fun setLineEndingStyles(startStyle: Int, endStyle: Int) {}
    fun update(): Boolean = true

    companion object {
        const val TYPE_LINE = 3
    }
}
