/*
 * Draws a straight line annotation onto a view canvas, mapping each stored page-space point
 * through the page view's pageToView before stroking. draw builds one paint from the inherited
 * color, opacity and thickness and strokes the segment. It then calls drawLineEnding once per end
 * with that end's style code, swapping the two points on the second call so the same head-drawing
 * code serves either end. The style codes are plain ints kept here and set by the line and arrow
 * draw tools.
 */
package com.artifex.sonui.editor.annot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.artifex.solib.SOPoint;
import com.artifex.sonui.editor.DocPageView;

public class LineAnnotation extends SimpleShapeAnnotation {

    /**
     * End style codes; in drawLineEnding only the value 4 adds a visible head, and any other value
     * leaves a bare line end.
     */
    private int mStartingStyle = 0;
    private int mEndingStyle = 0;

    public LineAnnotation(DocPageView pageView, int lineColor, int opacity, float lineThickness) {
        super(pageView, lineColor, opacity, lineThickness);
    }

    private void drawLineEnding(Canvas canvas, Paint paint, SOPoint start, SOPoint end,
                                int lineEnding) {
        PointF p1;
        PointF p2;
        PointF pg;

        // Only style 4 draws anything: an open arrow head at the start point.
        if (lineEnding == 4) {
            // The angle of the line from start toward end is taken with atan2(dx, dy), measured
            // from the y axis, so sin(theta) is the x part and cos(theta) the y part of the line's
            // unit direction; rotate depends on this order.
            double theta = Math.atan2((end.x - start.x), (end.y - start.y));
            // Thickness below 1 is raised to 1 so the head never collapses; thickness 2 gives a
            // half-width of 9 and a reach of 17.6 along the line.
            double width = Math.max(1.0f, getLineThickness());
            double length = width * 4.5f;
            p1 = rotate(theta, new PointF((float) (width * 8.8f), (float) length));
            p2 = rotate(theta, new PointF((float) (width * 8.8f), (float) -length));

            // The path runs wing, tip, wing to form an open V with its tip on the start point; for
            // a line from (0,0) to (100,0) theta is pi/2 and the wings sit at (17.6,-9) and
            // (17.6,9).
            Path path = new Path();
            PointF tempPoint = new PointF();
            pg = new PointF((float) (start.x + p1.x), (float) (start.y + p1.y));
            mPageView.pageToView(pg, tempPoint);
            path.moveTo(tempPoint.x, tempPoint.y);
            mPageView.pageToView(start, tempPoint);
            path.lineTo(tempPoint.x, tempPoint.y);
            pg = new PointF((float) (start.x + p2.x), (float) (start.y + p2.y));
            mPageView.pageToView(pg, tempPoint);
            path.lineTo(tempPoint.x, tempPoint.y);

            canvas.drawPath(path, paint);
        }
    }

    private PointF rotate(double theta, PointF point) {
        float cos = (float) Math.cos(theta);
        float sin = (float) Math.sin(theta);

        // The result is point.x times the line direction (sin, cos) plus point.y times the
        // perpendicular (cos, -sin), so x measures along the line and y across it.
        return new PointF(point.x * sin + point.y * cos, point.x * cos - point.y * sin);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until both points are set.
        if (startPoint() != null && endPoint() != null) {
            PointF tempPoint = new PointF();

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setStyle(Paint.Style.FILL);
            // Thickness is in page units, so it is scaled by the view factor to match the zoom
            // applied to the points.
            paint.setStrokeWidth(getLineThickness() * (float) mPageView.getFactor());
            // Opacity becomes the alpha byte and any alpha in the line color is dropped; opacity
            // 128 with 0xFF0000 gives 0x80FF0000.
            paint.setColor((int) (opacity << 24) | (lineColor & 0xFFFFFF));

            Path path = new Path();
            SOPoint point = startPoint();
            mPageView.pageToView(point, tempPoint);
            path.moveTo(tempPoint.x, tempPoint.y);
            point = endPoint();
            mPageView.pageToView(point, tempPoint);
            path.lineTo(tempPoint.x, tempPoint.y);

            // The paint starts as FILL but is switched to STROKE here so the open path is
            // outlined; drawLineEnding reuses this paint with that style.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            drawLineEnding(canvas, paint, startPoint(), endPoint(), getStartingStyle());
            // The points are swapped so the ending head has its tip on the end point and opens
            // back along the line.
            drawLineEnding(canvas, paint, endPoint(), startPoint(), getEndingStyle());
        }
    }

    public int getEndingStyle() {
        return mEndingStyle;
    }

    public int getStartingStyle() {
        return mStartingStyle;
    }

    public void setEndingStyle(int endingStyle) {
        mEndingStyle = endingStyle;
    }

    public void setStartingStyle(int startingStyle) {
        mStartingStyle = startingStyle;
    }
}
