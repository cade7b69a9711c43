/*
 * Keeps a running vertical scroll offset for a stroke-thickness list and, after each scroll, posts
 * a task that uses that offset with the item height and the thickness list.
 */
package com.fendatec.editor.activity

import androidx.recyclerview.widget.RecyclerView

import com.fendatec.editor.bottom.viewholder.LineStyleAdapter

import kotlin.jvm.internal.Ref

class DocEditorFragmentOnScrollListener(
    val scrollY: Ref.IntRef,
    val itemHeight: Float,
    val lineWidthAdapter: LineStyleAdapter,
    val fragment: DocEditorFragment,
    val thicknessList: List<*>
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy is negative when scrolling up, so the shared IntRef holds the net offset, and the
        // posted task reads it when it runs after this callback.
        scrollY.element += dy
        recyclerView.post(
            SlideEditorFragmentOnStrokeSizeLambda(
                scrollY,
                itemHeight, lineWidthAdapter,
                fragment, thicknessList, 1
            )
        )
    }
}
