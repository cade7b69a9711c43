// Stand-in for the com.artifex document SDK (served by no registry): a drawing through a list of
// points (ink, a polyline or a polygon).
package com.artifex.sonui.editor.annot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.artifex.solib.SOPoint;
import com.artifex.sonui.editor.DocPageView;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiVerticesShapeAnnotation extends DrawingAnnotation {
    protected final List<SOPoint> mArc = new ArrayList<>();

    protected MultiVerticesShapeAnnotation(DocPageView pageView, int lineColor, int opacity, float lineThickness) {
        super(pageView, lineColor, opacity, lineThickness);
    }

    public void add(PointF p) { mArc.add(new SOPoint(p.x, p.y)); }

    public SOPoint[] points() { return mArc.toArray(new SOPoint[0]); }

    /** The points joined in view pixels. */
    protected Path path(List<? extends PointF> points) {
        Path path = new Path();
        PointF view = new PointF();
        for (int i = 0; i < points.size(); i++) {
            mPageView.pageToView(points.get(i), view);
            if (i == 0) path.moveTo(view.x, view.y); else path.lineTo(view.x, view.y);
        }
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint fill = fillPaint();
        if (fill != null) canvas.drawPath(path(mArc), fill);
        canvas.drawPath(path(mArc), strokePaint());
    }
}
