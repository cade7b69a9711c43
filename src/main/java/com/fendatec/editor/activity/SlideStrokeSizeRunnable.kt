/*
 * Maps a picker's accumulated scroll offset to a row index and, only when that row changes,
 * applies the chosen value. The IntRef is seeded by SlideStrokeSizeSetup and grown by
 * SlideStrokeSizeScrollListener, so the index comes from a running pixel offset, not from view
 * positions. Branch 0 sets slide line width, branch 1 sets annotation line thickness on either
 * document view type and mirrors it into the annotate tab, and other values set slide line style.
 */
package com.fendatec.editor.activity

import android.annotation.SuppressLint
import com.fendatec.wordoffice.base.ListAdapter
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.editor.DocumentViewPdf
import com.fendatec.editor.bottom.BottomAnnotateFragment
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.editor.utils.ResourceUtils
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// classId: 0 = slide line width, 1 = annotation line thickness, other = slide line style
class SlideStrokeSizeRunnable (
            private val scrollY:Ref.IntRef,
            private val itemHeight: Float,
            private val adapter: ListAdapter<*, *>,
            private val fragment: DocEditorFragment,
            private val list: List<*>,
            private val classId: Int,
            ) :  Runnable {
        @SuppressLint("NotifyDataSetChanged")
        override fun run() {
            when (classId) {
                0 -> {
                    fragment as SlideEditorFragment
                    adapter as FontSizeAdapter
                    // Rounds to the nearest row: offset 200 with item height 76 gives 2.63, so row
                    // 3.
                    val pos = (scrollY.element / itemHeight).roundToInt()
                    // Repeated runs while the offset stays inside the same row do nothing, so the
                    // document is touched only on a real change.
                    if (pos != adapter.selectedItem) {
                        adapter.selectedItem = pos
                        adapter.notifyDataSetChanged()
                        fragment.slideDocumentView?.selectionLineWidth = (list[pos] as Number).toFloat()
                    }
                }
                1 -> {
                    adapter as FontSizeAdapter
                    val pos = (scrollY.element / itemHeight).roundToInt()
                    if (pos != adapter.selectedItem) {
                        adapter.selectedItem = pos
                        adapter.notifyDataSetChanged()
                        when (val documentView = fragment.mDocumentView) {
                            is DocumentViewOffice -> {
                                documentView.setLineThickness((list[adapter.selectedItem] as Number).toFloat())
                                }
                            is DocumentViewPdf -> {
                                documentView.setLineThickness((list[adapter.selectedItem] as Number).toFloat())
                            }
                        }
                        val listFragmentAnnotate = fragment.listFragmentAdapter?.listFragment?.firstOrNull {
                            it is BottomAnnotateFragment
                        } as? BottomAnnotateFragment
                        // Reads the thickness back from the view, or 1 when there is no document
                        // view, so the annotate tab shows the value the view holds.
                        listFragmentAnnotate?.updateDrawSize(fragment.mDocumentView?.lineThickness ?: 1f)
                    }
                }
                else -> {
                    fragment as SlideEditorFragment
                    adapter as FontSizeAdapter
                    val pos = (scrollY.element / itemHeight).roundToInt()
                    if (pos != adapter.selectedItem) {
                        // Rebinds only the old and new rows with a payload; setting selectedItem
                        // after these calls still works because the rebinds happen on a later
                        // layout pass.
                        adapter.notifyItemChanged(adapter.selectedItem, "a")
                        adapter.notifyItemChanged(pos, "a")
                        adapter.selectedItem = pos
                        fragment.slideDocumentView?.selectionLineType = (list[pos] as ResourceUtils.SOLineStyle).type
                    }
                }
            }
        }
    }
