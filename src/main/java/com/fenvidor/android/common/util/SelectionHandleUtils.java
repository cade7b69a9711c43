/*
 * Paints a selection outline and eight round handles using two static Paint objects shared by all
 * callers. init sets their style, colour and a handle radius scaled to the screen density. Until
 * init runs, drawing uses default paints and a 6-pixel radius.
 */
package com.fenvidor.android.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Draws the frame of a selected shape with a handle at each corner and in the middle of each side. */
public final class SelectionHandleUtils {
    private static final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint handle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static float radius = 6;

    private SelectionHandleUtils() {
    }

    public static void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 5 * density;
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(density);
        frame.setColor(Color.rgb(0x33, 0x66, 0xCC));
        handle.setColor(Color.rgb(0x33, 0x66, 0xCC));
    }

    public static void drawRectHandles(Canvas canvas, int x0, int y0, int x1, int y1) {
        canvas.drawRect(x0, y0, x1, y1, frame);
        int cx = (x0 + x1) / 2;
        int cy = (y0 + y1) / 2;
        // Handles go clockwise from the top-left corner. Midpoints use integer division; for
        // example, x0 10 and x1 15 give cx 12.
        int[][] points = {{x0, y0}, {cx, y0}, {x1, y0}, {x1, cy}, {x1, y1}, {cx, y1}, {x0, y1}, {x0, cy}};
        for (int[] p : points) {
            canvas.drawCircle(p[0], p[1], radius, handle);
        }
    }
}
