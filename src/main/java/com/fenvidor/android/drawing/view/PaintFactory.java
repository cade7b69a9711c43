package com.fenvidor.android.drawing.view;

import android.graphics.Paint;

/**
 * Hands out paints for one-off drawing, such as a thumbnail.
 */
public final class PaintFactory {

    private PaintFactory() {
    }

    public static Paint obtain() {
        return PaintUtils.newPaint();
    }
}
