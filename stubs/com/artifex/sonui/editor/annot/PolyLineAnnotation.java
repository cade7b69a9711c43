// Stand-in for the com.artifex document SDK (served by no registry): a polyline drawn point by point;
// while a point is dragged it floats at the end, and it joins the line when the drag ends.
package com.artifex.sonui.editor.annot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.artifex.solib.SOPoint;
import com.artifex.sonui.editor.DocPageView;

import java.util.ArrayList;
import java.util.List;

public class PolyLineAnnotation extends MultiVerticesShapeAnnotation {
    private SOPoint floating;

    public PolyLineAnnotation(DocPageView pageView, int lineColor, int opacity, float lineThickness) {
        super(pageView, lineColor, opacity, lineThickness);
    }

    public void moveEndPoint(PointF p) { floating = new SOPoint(p.x, p.y); }

    public void applyEndPoint() {
        if (floating != null) mArc.add(floating);
        floating = null;
    }

    @Override
    public void draw(Canvas canvas) {
        List<SOPoint> points = new ArrayList<>(mArc);
        if (floating != null) points.add(floating);
        Paint fill = fillPaint();
        if (fill != null) canvas.drawPath(path(points), fill);
        canvas.drawPath(path(points), strokePaint());
    }
}
