// Stand-in for the com.artifex document SDK (served by no registry): a shape drawn from a start to
// an end point (a line, or the corners of a rectangle or ellipse).
package com.artifex.sonui.editor.annot;

import android.graphics.PointF;
import android.graphics.RectF;

import com.artifex.solib.SOPoint;
import com.artifex.sonui.editor.DocPageView;

public abstract class SimpleShapeAnnotation extends DrawingAnnotation {
    private SOPoint start, end;

    protected SimpleShapeAnnotation(DocPageView pageView, int lineColor, int opacity, float lineThickness) {
        super(pageView, lineColor, opacity, lineThickness);
    }

    protected SimpleShapeAnnotation(DocPageView pageView, int lineColor, int fillColor, int opacity, float lineThickness) {
        this(pageView, lineColor, opacity, lineThickness);
        this.fillColor = fillColor;
    }

    public SOPoint startPoint() { return start; }
    public SOPoint endPoint() { return end; }
    public void setStartPoint(PointF p) { start = new SOPoint(p.x, p.y); }
    public void setEndPoint(PointF p) { end = new SOPoint(p.x, p.y); }

    /** The rectangle between the start and end points, in page points (empty before the end). */
    public RectF getRect() {
        if (start == null) return new RectF();
        SOPoint to = end != null ? end : start;
        RectF rect = new RectF(start.x, start.y, to.x, to.y);
        rect.sort();
        return rect;
    }

    /** The shape's rectangle in view pixels. */
    protected RectF viewRect() {
        RectF rect = getRect();
        float f = (float) mPageView.getFactor();
        return new RectF(rect.left * f, rect.top * f, rect.right * f, rect.bottom * f);
    }
}
