/*
 * Applies a colour swatch tapped in a LinearLayout palette to the background of the current cell
 * selection, reading the colour from the tapped child's tag.
 */
package com.fendatec.editor.activity

import android.view.View
import android.widget.LinearLayout

internal class ColorSwatchClickListener(
    private val fragment: ExcelEditorFragment,
    private val layout: LinearLayout,
    private val index: Int,
    private val id: Int
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // Every id value, 0, 1 or any other, takes the same path: the child at index must exist
        // and carry a tag, and the tag's string is passed as the background colour.
        when (id) {
            0 -> {
                fragment.excelDocumentView?.setSelectionBackgroundColor(
                    layout.getChildAt(
                        index
                    ).tag.toString()
                )
            }

            1 -> {
                fragment.excelDocumentView?.setSelectionBackgroundColor(
                    layout.getChildAt(
                        index
                    ).tag.toString()
                )
            }

            else -> {
                fragment.excelDocumentView?.setSelectionBackgroundColor(
                    layout.getChildAt(
                        index
                    ).tag.toString()
                )
            }
        }
    }

}
