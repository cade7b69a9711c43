// Stand-in for the com.artifex document SDK's page view (native rendering, served by no registry,
// not rebuilt): a page of the document view, laid over the whole view at factor view pixels a page
// point, that shows the drawing tool's overlay.
package com.artifex.sonui.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.view.View
import com.artifex.solib.MuPDFDoc
import com.artifex.solib.MuPDFPage
import com.artifex.sonui.editor.drawtool.DrawTool

open class DocPageView(context: Context, val docView: DocView?, val pageNumber: Int, val doc: MuPDFDoc?) : View(context) {
    val page = MuPDFPage()
    private var drawTool: DrawTool? = null
    /** View pixels a page point: the page's width fills the view. */
    val factor: Double get() {
        val viewWidth = (parent as? View)?.width?.takeIf { it > 0 } ?: width
        return if (viewWidth == 0) 1.0 else viewWidth / (doc?.pageWidth(pageNumber) ?: 612f).toDouble()
    }

    fun attachDrawTool(tool: DrawTool) { drawTool = tool }
    fun detachDrawTool() { drawTool = null }
    fun screenToPage(p: PointF): PointF = PointF((p.x / factor).toFloat(), (p.y / factor).toFloat())
    fun pageToView(p: PointF, out: PointF) = out.set((p.x * factor).toFloat(), (p.y * factor).toFloat())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTool?.drawOverlay(this, canvas)
    }
}
