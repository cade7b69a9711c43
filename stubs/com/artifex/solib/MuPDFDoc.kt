// Stand-in for the com.artifex document SDK (native, served by no registry): the password check that
// the app calls, the worker of the placement tools, and the annotations that the drawing tools create.
// A PDF needs a password when its trailer names an /Encrypt dictionary. A drawn annotation is kept
// until the document is saved, when it is written onto its page (pdfbox-android); points are page
// points from the page's top left.
package com.artifex.solib

import android.graphics.RectF
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLine
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationSquareCircle
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary
import java.io.File

class MuPDFDoc private constructor(private val bytes: ByteArray) {
    fun needsPassword(): Boolean = String(bytes, Charsets.ISO_8859_1).contains("/Encrypt")

    /** Releases the opened document; the stand-in holds nothing native to release. */
    fun destroy() {}

    /** The document's worker, which runs its tasks in order. */
    val worker = Worker()

    private val sizes: List<PDRectangle> by lazy {
        runCatching { PDDocument.load(bytes).use { pdf -> pdf.pages.map { it.mediaBox } } }.getOrDefault(emptyList())
    }

    /** The page's width in points (a Letter page when the document cannot be read). */
    fun pageWidth(page: Int): Float = sizes.getOrNull(page)?.width ?: 612f

    private val annotations = mutableListOf<(PDDocument) -> Unit>()
    var isModified = false
        private set
    fun setModified(modified: Boolean) { isModified = modified }
    val hasAnnotations: Boolean get() = annotations.isNotEmpty()

    /** Writes the annotations drawn since the last save onto their pages, and forgets them. */
    fun writeAnnotations(pdf: PDDocument) {
        annotations.forEach { it(pdf) }
        annotations.clear()
    }

    private fun add(page: Int, annot: PDAnnotationMarkup, color: Int, opacity: Int, thickness: Float, rect: RectF, flip: (Float) -> Unit = {}) {
        annotations += { pdf ->
            val pdfPage = pdf.getPage(page)
            val height = pdfPage.mediaBox.height
            annot.color = rgb(color)
            annot.constantOpacity = opacity / 255f
            annot.borderStyle = PDBorderStyleDictionary().apply { width = thickness }
            annot.rectangle = PDRectangle(rect.left - thickness, height - rect.bottom - thickness, rect.width() + 2 * thickness, rect.height() + 2 * thickness)
            flip(height)
            pdfPage.annotations = pdfPage.annotations + annot
        }
    }

    private fun bounds(points: Array<out SOPoint>): RectF = RectF(points[0].x, points[0].y, points[0].x, points[0].y).apply { points.forEach { union(it.x, it.y) } }
    private fun flat(points: Array<out SOPoint>, height: Float) = FloatArray(points.size * 2) { i -> if (i % 2 == 0) points[i / 2].x else height - points[i / 2].y }

    fun createInkAnnotation(page: Int, points: Array<SOPoint>, thickness: Float, color: Int, opacity: Int) {
        if (points.isEmpty()) return
        val annot = PDAnnotationMarkup().apply { cosObject.setName(COSName.SUBTYPE, PDAnnotationMarkup.SUB_TYPE_INK) }
        add(page, annot, color, opacity, thickness, bounds(points)) { h -> annot.inkList = arrayOf(flat(points, h)) }
    }

    fun createLineAnnotation(page: Int, start: SOPoint, end: SOPoint, thickness: Float, color: Int, startStyle: Int, endStyle: Int, opacity: Int) {
        val annot = PDAnnotationLine().apply {
            startPointEndingStyle = LINE_ENDINGS.getOrElse(startStyle) { LINE_ENDINGS[0] }
            endPointEndingStyle = LINE_ENDINGS.getOrElse(endStyle) { LINE_ENDINGS[0] }
        }
        add(page, annot, color, opacity, thickness, bounds(arrayOf(start, end))) { h -> annot.line = flat(arrayOf(start, end), h) }
    }

    fun createSquareAnnotation(page: Int, rect: RectF, thickness: Float, color: Int, fillColor: Int, opacity: Int) =
        createShape(PDAnnotationSquareCircle.SUB_TYPE_SQUARE, page, rect, thickness, color, fillColor, opacity)

    fun createCircleAnnotation(page: Int, rect: RectF, thickness: Float, color: Int, fillColor: Int, opacity: Int) =
        createShape(PDAnnotationSquareCircle.SUB_TYPE_CIRCLE, page, rect, thickness, color, fillColor, opacity)

    private fun createShape(kind: String, page: Int, rect: RectF, thickness: Float, color: Int, fillColor: Int, opacity: Int) {
        val annot = PDAnnotationSquareCircle(kind).apply { if (fillColor ushr 24 != 0) interiorColor = rgb(fillColor) }
        add(page, annot, color, opacity, thickness, RectF(rect).apply { sort() })
    }

    fun createPolyLineAnnotation(page: Int, points: Array<SOPoint>, thickness: Float, color: Int, opacity: Int) =
        createVertices(PDAnnotationMarkup.SUB_TYPE_POLYLINE, page, points, thickness, color, 0, opacity)

    fun createPolygonAnnotation(page: Int, points: Array<SOPoint>, thickness: Float, color: Int, fillColor: Int, opacity: Int) =
        createVertices(PDAnnotationMarkup.SUB_TYPE_POLYGON, page, points, thickness, color, fillColor, opacity)

    private fun createVertices(kind: String, page: Int, points: Array<SOPoint>, thickness: Float, color: Int, fillColor: Int, opacity: Int) {
        if (points.size < 2) return
        val annot = PDAnnotationMarkup().apply {
            cosObject.setName(COSName.SUBTYPE, kind)
            if (fillColor ushr 24 != 0) interiorColor = rgb(fillColor)
        }
        add(page, annot, color, opacity, thickness, bounds(points)) { h -> annot.vertices = flat(points, h) }
    }

    companion object {
        /** The PDF line endings by the numbers that the line tools pass. */
        private val LINE_ENDINGS = listOf("None", "Square", "Circle", "Diamond", "OpenArrow", "ClosedArrow", "Butt", "ROpenArrow", "RClosedArrow", "Slash")

        private fun rgb(argb: Int) = PDColor(MuPDFAnnotation.colorToArray(argb), PDDeviceRGB.INSTANCE)

        @JvmStatic
        fun openFile(path: String): MuPDFDoc = MuPDFDoc(File(path).takeIf { it.isFile }?.readBytes() ?: ByteArray(0))
    }
}
