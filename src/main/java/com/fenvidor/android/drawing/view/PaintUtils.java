package com.fenvidor.android.drawing.view;

import android.graphics.Paint;

/**
 * Makes the paints of the sheet views.
 */
public final class PaintUtils {

    private PaintUtils() {
    }

    /** A new paint that draws text with its font's hinting and sub-pixel placement. */
    public static Paint newPaint() {
        return new Paint(Paint.SUBPIXEL_TEXT_FLAG);
    }
}
