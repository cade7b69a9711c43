// Stand-in for the com.artifex document SDK's PDF page and annotation (native, served by no
// registry): the links and stamps that the placement tools create, kept in lists, and the colour
// conversions of an annotation.
package com.artifex.solib

import android.graphics.RectF
import com.artifex.mupdf.fitz.Image

class MuPDFPage {
    val links = mutableListOf<Pair<RectF, String?>>()
    val stamps = mutableListOf<Pair<RectF, Image?>>()
    var selectedLink: Int = -1
        private set

    fun selectLastLinkAnnot() { selectedLink = links.size - 1 }
    /** Selects the annotation drawn last; the stand-in's page keeps no selection of drawings. */
    fun selectLastAnnot() {}
    val attachments = mutableListOf<Pair<android.graphics.PointF, android.net.Uri?>>()
}

class MuPDFAnnotation(private val page: MuPDFPage, private val index: Int) {
    fun updateLinkDestination(uri: String?) { page.links[index] = page.links[index].first to uri }

    companion object {
        /** An ARGB colour as MuPDF's red, green and blue components from 0 to 1. */
        @JvmStatic
        fun colorToArray(argb: Int): FloatArray = floatArrayOf((argb shr 16 and 255) / 255f, (argb shr 8 and 255) / 255f, (argb and 255) / 255f)

        @JvmStatic
        fun opacityFromAlpha(alpha: Int): Float = alpha / 255f
    }
}
