// Stand-in for MuPDF's Android draw device (native renderer, served by no registry, not rebuilt):
// it draws a line annotation into a bitmap whose top-left is the page point (originX, originY).
package com.artifex.mupdf.fitz.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.artifex.mupdf.fitz.PDFAnnotation

class AndroidDrawDevice(bitmap: Bitmap, private val originX: Int, private val originY: Int, pageX0: Int, pageY0: Int, pageX1: Int, pageY1: Int) {
    private val canvas = Canvas(bitmap)

    fun draw(annot: PDFAnnotation) {
        val c = annot.color
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb((annot.opacity * 255).toInt(), (c[0] * 255).toInt(), (c[1] * 255).toInt(), (c[2] * 255).toInt())
            strokeWidth = annot.border
        }
        canvas.drawLine(annot.start.x - originX, annot.start.y - originY, annot.end.x - originX, annot.end.y - originY, paint)
    }

    fun close() {}
}
