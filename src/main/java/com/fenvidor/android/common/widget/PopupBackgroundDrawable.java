/*
 * Paints a popup's background as a rounded box: a fill in the background colour, then an outline
 * one density pixel wide in the border colour on top, both with a corner radius of four density
 * pixels.
 */
package com.fenvidor.android.common.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The background of a framework popup: a filled box in the background colour with a border. */
public class PopupBackgroundDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public PopupBackgroundDrawable(TFPopupWindow popup, int borderColor, int backgroundColor, int arrowColor) {
        // Sizes come from the display density of the popup's activity; at density 2, for example,
        // the radius is 8 px and the border is 2 px wide.
        float density = popup.activity.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        fill.setColor(backgroundColor);
        border.setColor(borderColor);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF box = new RectF(getBounds());
        canvas.drawRoundRect(box, radius, radius, fill);
        canvas.drawRoundRect(box, radius, radius, border);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        border.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        border.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports translucent, since the colours and alpha may let what lies beneath show through.
        return PixelFormat.TRANSLUCENT;
    }
}
