/*
 * Keeps a running vertical offset for a wheel-style RecyclerView and, once scrolling stops, posts
 * a FontScrollRunnable that turns that offset into a selected row. The scrollY IntRef is written
 * here in onScrolled and read later by the runnable, so both must hold the same instance. classId
 * decides what the three untyped extras must be, and the extras are passed to the runnable in the
 * same order.
 */
package com.fendatec.editor.activity

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.artifex.sonui.editor.DocumentViewOffice
import com.fendatec.editor.bottom.numberformat.FormatCurrency
import com.fendatec.editor.bottom.numberformat.FormatNumber
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import kotlin.jvm.internal.Ref

// Tracks the vertical scroll offset of a wheel and schedules the selection update.
class FontScrollListener(
    private val scrollY: Ref.IntRef,
    private val itemHeight: Float,
    private val fontAdapter: FontSizeAdapter,
    private val extra1: Any?,
    private val extra2: Any?,
    private val extra3: Any?,
    private val classId: Int
) : RecyclerView.OnScrollListener() {
    /**
     * Only a change to SCROLL_STATE_IDLE schedules work, so dragging and settling do nothing and
     * the selection is applied once per stop rather than on every frame. The extras are cast here,
     * so a wrong extra type throws ClassCastException as soon as the wheel goes idle.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (classId) {
            0 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val docView = extra1 as DocumentViewOffice
                    val fontList = extra2 as List<*>
                    val fragment = extra3 as DocEditorFragment
                    // Posting runs the snap later on the view's UI thread instead of inside the
                    // scroll callback.
                    recyclerView.post(
                        FontScrollRunnable(scrollY, itemHeight, fontAdapter, docView, fontList, fragment, 0)
                    )
                }
            }
            1 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val docView = extra1 as DocumentViewOffice
                    val sizeList = extra2 as ArrayList<*>
                    val fragment = extra3 as DocEditorFragment
                    recyclerView.post(
                        FontScrollRunnable(scrollY, itemHeight, fontAdapter, docView, sizeList, fragment, 1)
                    )
                }
            }
            2 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val formatCurrency = extra1 as FormatCurrency
                    val currencyAdapter = extra2 as FontSizeAdapter
                    val cbDecimals = extra3 as CheckBox
                    // extra2 here is a second adapter whose current selection the runnable reads;
                    // it is not the adapter of the wheel being scrolled.
                    recyclerView.post(
                        FontScrollRunnable(scrollY, itemHeight, fontAdapter, formatCurrency, currencyAdapter, cbDecimals, 2)
                    )
                }
            }
            3 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val idx = extra1 as Ref.IntRef
                    val formatCurrency = extra2 as FormatCurrency
                    val rv = extra3 as RecyclerView
                    // The RecyclerView passed on is a different list that the runnable fills
                    // again; it is not the one that fires this callback.
                    recyclerView.post(
                        FontScrollRunnable(scrollY, itemHeight, fontAdapter, idx, formatCurrency, rv, 3)
                    )
                }
            }
            else -> {
                // Like the other branches, this one posts only on idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val formatNumber = extra1 as FormatNumber
                    val cbThousands = extra2 as CheckBox
                    val cbScientific = extra3 as CheckBox
                    // The literal 4 means any classId outside 0..3 reaches the runnable as 4,
                    // which its else branch handles.
                    recyclerView.post(
                        FontScrollRunnable(scrollY, itemHeight, fontAdapter, formatNumber, cbThousands, cbScientific, 4)
                    )
                }
            }
        }
    }

    /**
     * dy is positive when scrolling down and negative when scrolling up, so scrollY holds the net
     * offset from its starting value. For example, +120 and then -30 leaves 90. Every branch does
     * the same sum.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (classId) {
            0 -> scrollY.element += dy
            1 -> scrollY.element += dy
            2 -> scrollY.element += dy
            3 -> scrollY.element += dy
            else -> scrollY.element += dy
        }
    }
}
