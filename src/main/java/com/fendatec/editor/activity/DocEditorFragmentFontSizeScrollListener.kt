/*
 * Tracks the vertical scroll of the font size wheel and, once scrolling stops, posts the snapping
 * runnable in mode 1 to apply the size under the offset. fontSizeScrollY is a shared mutable box,
 * so the offsets summed in onScrolled are the same ones the runnable reads.
 */
package com.fendatec.editor.activity

import androidx.recyclerview.widget.RecyclerView
import com.artifex.sonui.editor.DocumentViewOffice
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import kotlin.jvm.internal.Ref

class DocEditorFragmentFontSizeScrollListener(
    private val fontSizeScrollY: Ref.IntRef,
    private val itemHeight: Float,
    private val fontAdapter: FontSizeAdapter,
    private val documentViewOffice: DocumentViewOffice,
    private val fontSizeList: ArrayList<*>,
    private val docEditorFragment: DocEditorFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Only the idle state triggers the snap, so intermediate dragging and settling
                // states leave the selection untouched.
                recyclerView.post(
                    DocEditorFragmentScrollRunnable(
                        fontSizeScrollY,
                        itemHeight,
                        fontAdapter,
                        documentViewOffice,
                        fontSizeList,
                        docEditorFragment,
                        1
                    )
                )
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Summing dy keeps the box equal to the list's offset from the top, as long as it starts
        // at zero.
        fontSizeScrollY.element += dy
    }
}
