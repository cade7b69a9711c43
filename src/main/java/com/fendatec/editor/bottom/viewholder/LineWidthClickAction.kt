/*
 * Click handler that passes its fixed float to the adapter's onShapeCallback and does nothing when
 * that callback is null.
 */
package com.fendatec.editor.bottom.viewholder

import android.view.View

class LineWidthClickAction(private val adapter: FontSizeAdapter, private val item: Float):
    (View) -> Unit {
    override fun invoke(view: View) {
      adapter.onShapeCallback?.invoke(item)
    }
}
