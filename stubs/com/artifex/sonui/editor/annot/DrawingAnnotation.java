// Stand-in for the com.artifex document SDK's drawn annotations (served by no registry): an
// annotation being drawn on a page, in page coordinates, with its line colour, fill colour, opacity
// (0 to 255) and line thickness, drawn over the page until the drawing tool writes it.
package com.artifex.sonui.editor.annot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.artifex.sonui.editor.DocPageView;

public abstract class DrawingAnnotation {
    protected final DocPageView mPageView;
    protected int lineColor;
    protected int fillColor;
    protected int opacity;
    protected float lineThickness;

    protected DrawingAnnotation(DocPageView pageView, int lineColor, int opacity, float lineThickness) {
        mPageView = pageView;
        this.lineColor = lineColor;
        this.opacity = opacity;
        this.lineThickness = lineThickness;
    }

    public abstract void draw(Canvas canvas);

    /** A stroke in the line colour at the annotation's opacity, scaled to the view. */
    protected Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineThickness * (float) mPageView.getFactor());
        paint.setColor((opacity << 24) | (lineColor & 0xFFFFFF));
        return paint;
    }

    /** The fill, or null when the fill colour is transparent. */
    protected Paint fillPaint() {
        if ((fillColor >>> 24) == 0) return null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((opacity << 24) | (fillColor & 0xFFFFFF));
        return paint;
    }

    public int getLineColor() { return lineColor; }
    public void setLineColor(int color) { lineColor = color; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getOpacity() { return opacity; }
    public void setOpacity(int value) { opacity = value; }
    public float getLineThickness() { return lineThickness; }
    public void setLineThickness(float thickness) { lineThickness = thickness; }
}
