/*
 * Loads PDF page bitmaps into the preview list as it scrolls and drops bitmaps for pages far from
 * view. Each scroll builds a window from the first visible position minus 4 to the last visible
 * position plus 4, clamped to the list. When the window's start has not moved, it stops there.
 * Otherwise it renders pages inside the window that lack a bitmap off the main thread and sets the
 * bitmap to null for every entry outside it.
 */
package com.fendatec.editor.bottom.readmode

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListPageScrollListener(
    private val readModeView: BottomReadModeView,
    private val pdfRenderer: PdfRenderer
) : RecyclerView.OnScrollListener() {
    /**
     * Bounds of the current window, read again by finished renders to decide whether to keep their
     * result.
     */
    private var currentFirst = 0
    private var currentLast = 0
    /**
     * Indexes with a render in flight, so scrolling again does not queue the same page twice.
     */
    private val pending = mutableSetOf<Int>()
    private val threshold = 4
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lastVisible =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        val first = (recyclerView.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()

        // Example: 50 pages, first visible 2 and last visible 10 give a window of 0..14.
        val last = (lastVisible + threshold)
            .coerceIn(0, readModeView.listPreviewItem.size - 1)
        val realFirst = (first - threshold)
            .coerceIn(0, readModeView.listPreviewItem.size - 1)
        // Updated before the early return, so renders that finish later still check against the
        // newest end.
        currentLast = last
        // no movement
        if (realFirst == currentFirst) {
            return
        }
        currentFirst = realFirst

        // Walks every entry on each change of the window, not just the pages that entered or left
        // it.
        for ((index, item) in readModeView.listPreviewItem.withIndex()) {
            val visibleNow = index in realFirst..last

            if (visibleNow) {
                // Load only once when first needed
                if (item.bitmap == null && pending.add(index)) {
                    // Runs in the view's lifecycle scope, so after the IO block it resumes on the
                    // main thread, where pending and the list are changed.
                    readModeView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        val bitmap = withContext(Dispatchers.IO) {
                            // PdfRenderer allows only one open page at a time
                            synchronized(pdfRenderer) {
                                val page = pdfRenderer.openPage(index)
                                try {
                                    Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                                        .also {
                                            page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                        }
                                } finally {
                                    // Closed in finally so the next thread holding the lock can
                                    // open its page even if rendering throws.
                                    page.close()
                                }
                            }
                        }
                        pending.remove(index)
                        // A page scrolled out of range while rendering is discarded: if the window
                        // has moved from 0..14 to 20..34, the bitmap for page 5 is dropped.
                        if (index in currentFirst..currentLast) {
                            readModeView.listPreviewItem[index] = item.copy(bitmap = bitmap)
                            readModeView.pdfPreviewAdapter?.notifyItemChanged(index)
                        }
                    }
                }
            } else {
                // release the preview of pages out of range
                readModeView.listPreviewItem[index] = item.copy(
                    bitmap = null
                )
            }
        }
    }
}
