/*
 * Tracks the vertical scroll of the font name wheel and, once scrolling stops, posts the snapping
 * runnable in mode 0 to select the font under the offset. fontScrollY is a shared mutable box, so
 * the offsets summed here are the same ones the runnable reads.
 */
package com.fendatec.editor.activity

import androidx.recyclerview.widget.RecyclerView
import com.artifex.sonui.editor.DocumentViewOffice
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import kotlin.jvm.internal.Ref

class DocEditorFragmentFontScrollListener(
    private val fontScrollY: Ref.IntRef,
    private val itemHeight: Float,
    private val fontAdapter: FontSizeAdapter,
    private val documentViewOffice: DocumentViewOffice,
    private val fontList: List<*>,
    private val docEditorFragment: DocEditorFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Summing dy keeps the box equal to the list's offset from the top, as long as it starts
        // at zero.
        fontScrollY.element += dy
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Posting queues the snap to run after this callback returns.
                recyclerView.post(
                    DocEditorFragmentScrollRunnable(
                        fontScrollY,
                        itemHeight,
                        fontAdapter,
                        documentViewOffice,
                        fontList,
                        docEditorFragment,
                        0
                    )
                )
            }
        }
    }
}
