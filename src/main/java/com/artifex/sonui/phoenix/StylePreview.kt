/*
 * Draws a preview of an annotation style, picking the drawing path from toolName in onDraw. Line
 * and polyline tools get a line annotation rendered by MuPDF into a bitmap, which is then centred
 * in the view. Every other tool gets a rectangular frame and fill drawn directly on the Canvas.
 * The setters only store values, so callers must call redraw afterwards to repaint. Each line
 * preview builds and destroys its own one-page PDF document.
 */
package com.artifex.sonui.phoenix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.artifex.mupdf.fitz.Buffer
import com.artifex.mupdf.fitz.Matrix
import com.artifex.mupdf.fitz.PDFAnnotation
import com.artifex.mupdf.fitz.PDFDocument
import com.artifex.mupdf.fitz.PDFPage
import com.artifex.mupdf.fitz.Point
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import com.artifex.solib.MuPDFAnnotation

class StylePreview : AppCompatImageView {
    /**
     * Alpha byte from 0 to 255; it replaces the alpha bits of both colours when they are painted.
     */
    private var opacity: Int = 0xFF
    /**
     * A null colour skips that part of the drawing. A fill of 0 is skipped as well.
     */
    private var fillColor: Int? = 0
    private var strokeColor: Int? = 0
    private var lineWidth: Float = 0f
    private var toolName: String = ""
    /**
     * Ending names are turned into MuPDF styles only at draw time, through
     * StyleFormatterFragment.lineStyleFromName.
     */
    private var lineStart: String = ""
    private var lineEnd: String = ""

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)

    private fun drawLine(canvas: Canvas?) {
        // This leaves a 20 px margin on every side. For example, a 200x100 view gives a 160x60
        // area starting at (20,20).
        val rect = Rect(0, 0, width, height)
        rect.inset(20, 20)
        val lineStart = StyleFormatterFragment.lineStyleFromName(lineStart)
        val lineEnd = StyleFormatterFragment.lineStyleFromName(lineEnd)
        // For line tools, strokeColor must be non-null here.
        val bitmap = synthLineAnnotAppearance(strokeColor!!, opacity, lineWidth, rect.width(), rect.height(), lineStart, lineEnd)
        // Centres the bitmap inside the margin area. For example, a width of 160 and a bitmap
        // width of 100 give x = 30 + 20 = 50.
        val x = (rect.width() - bitmap.width) / 2 + 20
        val y = (rect.height() - bitmap.height) / 2 + 20
        val paint = Paint()
        paint.isFilterBitmap = true
        canvas?.drawBitmap(bitmap, x.toFloat(), y.toFloat(), paint)
    }

    private fun drawRect(canvas: Canvas?) {
        val fillColor = fillColor
        val strokeColor = strokeColor

        val rect = Rect(0, 0, width, height)
        rect.inset(20, 20)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeJoin = Paint.Join.MITER
        paint.strokeCap = Paint.Cap.BUTT
        paint.style = Paint.Style.FILL
        val rectPath = Path()
        rectPath.addRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), Path.Direction.CW)
        rectPath.close()
        // The frame is lineWidth*3 px thick, so a lineWidth of 2 insets it by 6 px. With EVEN_ODD
        // fill, only the ring between the two rectangles is painted.
        rect.inset((lineWidth * 3).toInt(), (lineWidth * 3).toInt())
        rectPath.addRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), Path.Direction.CW)
        rectPath.close()
        rectPath.fillType = Path.FillType.EVEN_ODD
        if (strokeColor != null) {
            // For example, opacity 0x80 with stroke 0xFFFF0000 paints 0x80FF0000.
            paint.color = (opacity shl 24) or (strokeColor and 0xffffff)
            canvas?.drawPath(rectPath, paint)
        }
        // The fill goes into the inner, already-inset rect, so it fills the frame's hole.
        if (fillColor != null && fillColor != 0) {
            paint.color = (opacity shl 24) or (fillColor and 0xffffff)
            canvas?.drawRect(rect, paint)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (toolName == "drawing:line" || toolName == "drawing:polyline")
            drawLine(canvas)
        else
            drawRect(canvas)
    }

    /**
     * The setters never repaint by themselves; invalidate schedules onDraw.
     */
    fun redraw() = invalidate()

    fun setOpacity(opacity: Int) {
        this.opacity = opacity
    }

    fun setFillColor(fillColor: Int?) {
        this.fillColor = fillColor
    }

    fun setStrokeColor(strokeColor: Int?) {
        this.strokeColor = strokeColor
    }

    fun setLineWidth(lineWidth: Float) {
        this.lineWidth = lineWidth
    }

    fun setToolName(toolName: String) {
        this.toolName = toolName
    }

    fun setLineStart(start: String) {
        lineStart = start
    }

    fun setLineEnd(end: String) {
        lineEnd = end
    }

    /**
     * outerRadius is half the border width, because the border is set to twice its value. The page
     * is exactly width by height.
     */
    fun synthLineAnnotAppearance(argb: Int, alpha: Int, outerRadius: Float, width: Int, height: Int, lineStart: Int, lineEnd: Int): Bitmap {
        val doc = PDFDocument()
        val pageNum = doc.addPage(com.artifex.mupdf.fitz.Rect(0f, 0f, width * 1f, height * 1f), 0, doc.newDictionary(), Buffer())
        // An index of -1 appends the page, so loadPage(0) gets the only page.
        doc.insertPage(-1, pageNum)
        val page = doc.loadPage(0) as PDFPage
        val stylePreviewAnnotation = page.createAnnotation(PDFAnnotation.TYPE_LINE)
        // The line runs along the page's bottom edge from 10% to 90% of the width. For example, a
        // width of 160 puts the ends at x = 16 and x = 144.
        stylePreviewAnnotation.setLine(Point(width * .1f, height * 1f), Point(width * .9f, height * 1f))
        stylePreviewAnnotation.setBorder(2f * outerRadius)
        stylePreviewAnnotation.setColor(MuPDFAnnotation.colorToArray(argb))
        stylePreviewAnnotation.setOpacity(MuPDFAnnotation.opacityFromAlpha(alpha))
        stylePreviewAnnotation.setLineEndingStyles(lineStart, lineEnd)
        stylePreviewAnnotation.update()
        page.update()
        // The bounds cover the stroke and the endings, and they are truncated to whole pixels.
        val bbox = stylePreviewAnnotation.bounds
        val bounds = Rect(bbox.x0.toInt(), bbox.y0.toInt(), bbox.x1.toInt(), bbox.y1.toInt())
        val bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
        // The device origin is set to the bounds' corner, so the annotation lands in the bitmap's
        // own pixel coordinates.
        val dev = AndroidDrawDevice(bitmap, bounds.left, bounds.top, 0, 0, bounds.width(), bounds.height())
        bitmap.eraseColor(Color.TRANSPARENT)
        page.runPageAnnots(dev, Matrix.Identity(), null)
        dev.close()
        // The native page and document are freed here; the returned bitmap does not depend on
        // them.
        page.destroy()
        doc.destroy()
        return bitmap
    }
}
