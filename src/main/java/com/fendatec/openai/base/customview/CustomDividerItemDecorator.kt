/*
 * Item decoration that, after the children are drawn, paints one drawable divider beneath each
 * child view, spanning the RecyclerView's width inside its horizontal padding.
 */
package com.fendatec.openai.base.customview

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class CustomDividerItemDecorator(val mDivider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // Draws a divider below every child except the last one
        val childCount = parent.childCount - 2

        // The range is inclusive, so with 4 children it runs 0..2; with 0 or 1 child the range is
        // empty.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + (mDivider?.intrinsicHeight ?: 0)
            mDivider?.setBounds(left, top, right, bottom)
            mDivider?.draw(canvas)
        }
    }
}
