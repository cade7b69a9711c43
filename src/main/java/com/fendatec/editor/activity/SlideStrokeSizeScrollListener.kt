/*
 * Adds each vertical scroll delta of a picker list to a shared IntRef and, on every scroll
 * callback, posts a SlideStrokeSizeRunnable that turns that offset into a selected row. All
 * branches do the same work; the casts only check that the adapter is a FontSizeAdapter and, for
 * the slide branches, that the fragment is a SlideEditorFragment, throwing ClassCastException
 * otherwise.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.base.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import kotlin.jvm.internal.Ref

class SlideStrokeSizeScrollListener (private val scrollY:Ref.IntRef,
                                             private val itemHeight: Float,
                                             private val adapter: ListAdapter<*, *>,
                                             private val fragment: DocEditorFragment,
                                             private val list: List<*>,
                                             private val classId: Int) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when (classId) {
                0 -> {
                    // Only deltas are added here, so the offset is right only if it started at the
                    // row the setup seeded; e.g. seed 152 plus dy 40 gives 192.
                    scrollY.element += dy
                    adapter as FontSizeAdapter
                    fragment as SlideEditorFragment
                    // Posting defers the adapter notify and document change until after the
                    // current scroll callback has returned.
                    recyclerView.post(
                        SlideStrokeSizeRunnable(
                            scrollY,
                            itemHeight,
                            adapter,
                            fragment,
                            list,
                            classId
                        )
                    )
                }
                1 -> {
                    scrollY.element += dy
                    adapter as FontSizeAdapter
                    recyclerView.post(
                        SlideStrokeSizeRunnable(
                            scrollY,
                            itemHeight,
                            adapter,
                            fragment,
                            list,
                            classId
                        )
                    )
                }
                else -> {
                    scrollY.element += dy
                    adapter as FontSizeAdapter
                    fragment as SlideEditorFragment
                    recyclerView.post(
                        SlideStrokeSizeRunnable(
                            scrollY,
                            itemHeight,
                            adapter,
                            fragment,
                            list,
                            classId
                        )
                    )
                }
            }
        }
    }
