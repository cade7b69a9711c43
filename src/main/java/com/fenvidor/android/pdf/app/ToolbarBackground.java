/*
 * Paints a rounded rectangle over its whole bounds in a dark, mostly opaque grey, with corners
 * scaled to the screen's density. Alpha and colour filter changes go to the single paint and take
 * effect on the next draw.
 */
package com.fenvidor.android.pdf.app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The annotation toolbar's background: a dark rounded panel. */
final class ToolbarBackground extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    ToolbarBackground(AnnotTools tools) {
        // The top byte 0xE0 is an alpha of 224 out of 255, about 88% opaque.
        paint.setColor(0xE0303030);
        // Six density-independent pixels turned into pixels, so a density of 2 gives 12 px
        // corners.
        radius = 6 * tools.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the colour is not fully opaque and the corners leave pixels
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
