// Stand-in for the com.artifex document SDK (native, served by no registry): the document's
// alignment constants that the editor passes to the document view, its modified state, and the
// selection setters that the edit popups call (they change nothing: the stand-in opens no document).
package com.artifex.solib

open class SODoc {
    /** Whether the document holds edits not yet saved. */
    open val hasBeenModified: Boolean get() = false

    /** Sets the line width (in points) of the selected shape; the stand-in holds no shapes. */
    open fun setSelectionLineWidth(width: Float) {}

    /** Sets the number format of the selected cells; the stand-in holds no cells. */
    open fun setSelectedCellFormat(format: String?) {}

    enum class HorizontalAlignment {
        HORIZONTAL_ALIGN_LEFT, HORIZONTAL_ALIGN_CENTER, HORIZONTAL_ALIGN_RIGHT, HORIZONTAL_ALIGN_JUSTIFY,
        LEFT, CENTER, RIGHT, FULL;

        /** Left 0, centre 1, right 2, justified 3, under either name. */
        val alignment: Int get() = ordinal % 4
    }

    enum class VerticalAlignment {
        VERTICAL_ALIGN_TOP, VERTICAL_ALIGN_CENTER, VERTICAL_ALIGN_BOTTOM;

        val alignment: Int get() = ordinal
    }
}
