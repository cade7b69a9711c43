// Stand-in for the com.artifex document SDK's PDF page views (native rendering, served by no
// registry, not rebuilt): a page of the document view, its place on screen at scale 1, and the
// annotations that the placement tools create on it, kept in a list.
package com.artifex.sonui.editor

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import com.artifex.mupdf.fitz.Image
import com.artifex.solib.MuPDFDoc
import com.artifex.solib.MuPDFPage

open class DocPdfPageView(context: Context, docView: DocView?, pageNumber: Int, doc: MuPDFDoc?) : DocPageView(context, docView, pageNumber, doc) {
    val zoomScale: Double get() = 1.0

    fun screenRect(): Rect = Rect().also { getGlobalVisibleRect(it) }
    fun screenToPage(rect: RectF): RectF = RectF(rect).apply { offset(-left.toFloat(), -top.toFloat()) }
    fun createLink(rect: RectF, uri: String?) { page.links += rect to uri }
    fun createStamp(x: Float, y: Float, image: Image?) { page.stamps += RectF(x, y, x, y) to image }
    fun createAttachment(x: Float, y: Float, uri: android.net.Uri?, description: String?) { page.attachments += android.graphics.PointF(x, y) to uri }
}

open class DocMuPdfPageView(context: Context, docView: DocView?, pageNumber: Int, doc: MuPDFDoc?) : DocPdfPageView(context, docView, pageNumber, doc) {
    /** Selects the annotation at (x, y); the stand-in's page hit-tests none. */
    fun selectAnnotation(x: Int, y: Int): Boolean = false
}

/** The PDF document's view of pages. */
open class DocPdfView(context: Context) : DocView(context) {
    val mostVisiblePage: Int get() = currentPage
}
