/*
 * Draws a popup's background as a filled rounded box with a triangular arrow sticking out of one
 * side towards the anchor. The owner sets arrowPosition, offsetX and offsetY before drawing. draw
 * passes them and the current bounds to drawArrowBox, which shrinks the box by the arrow size on
 * that side and fills the gap with the triangle in the same paint.
 */
package com.fenvidor.android.common.widget.contextmenu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.fenvidor.android.common.util.DensityUtil;

/**
 * The background of a phone's context menu: a dark rounded box with an arrow towards the anchor,
 * on top (arrowPosition 1), at the bottom (2), on the left (3) or on the right (4), at the anchor's
 * offset along that side.
 */
public class ArrowPopupBackground extends Drawable {
    /**
     * Defaults to the bottom side; a value other than 1 to 4 draws the box over the whole bounds
     * with no arrow.
     */
    public int arrowPosition = 2;
    public int offsetX;
    public int offsetY;
    private final float arrowSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArrowPopupBackground(TFContextMenu menu) {
        this(menu.activity, Color.rgb(0x33, 0x33, 0x33));
    }

    /**
     * Lets a subclass choose the fill colour; the arrow size comes from DensityUtil for the
     * context.
     */
    ArrowPopupBackground(android.content.Context context, int color) {
        this.arrowSize = DensityUtil.getArrowSize(context);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        drawArrowBox(canvas, getBounds(), arrowPosition, offsetX, offsetY, arrowSize, paint);
    }

    /** A box inside the bounds, leaving room for the arrow at the point (x, y) on the given side. */
    private static void drawArrowBox(Canvas canvas, Rect bounds, int position, int x, int y, float arrow, Paint paint) {
        RectF box = new RectF(bounds);
        Path path = new Path();
        // The arrow's centre is clamped to stay two arrow sizes from each end of the side. With
        // bounds 0 to 200 wide, arrow 10 and x 5, max(20, min(180, 5)) gives 20.
        float ax = Math.max(box.left + 2 * arrow, Math.min(box.right - 2 * arrow, x - bounds.left));
        float ay = Math.max(box.top + 2 * arrow, Math.min(box.bottom - 2 * arrow, y - bounds.top));
        switch (position) {
            case 1:
                box.top += arrow;
                path.moveTo(ax - arrow, box.top);
                path.lineTo(ax, bounds.top);
                path.lineTo(ax + arrow, box.top);
                break;
            case 2:
                box.bottom -= arrow;
                path.moveTo(ax - arrow, box.bottom);
                path.lineTo(ax, bounds.bottom);
                path.lineTo(ax + arrow, box.bottom);
                break;
            case 3:
                box.left += arrow;
                path.moveTo(box.left, ay - arrow);
                path.lineTo(bounds.left, ay);
                path.lineTo(box.left, ay + arrow);
                break;
            case 4:
                box.right -= arrow;
                path.moveTo(box.right, ay - arrow);
                path.lineTo(bounds.right, ay);
                path.lineTo(box.right, ay + arrow);
                break;
            default:
                break;
        }
        path.close();
        canvas.drawRoundRect(box, arrow / 2, arrow / 2, paint);
        canvas.drawPath(path, paint);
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
        // Translucent, since the rounded corners and the area beside the arrow stay undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
