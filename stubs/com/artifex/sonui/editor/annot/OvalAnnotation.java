// Stand-in for the com.artifex document SDK (served by no registry): an ellipse drawn from corner to corner.
package com.artifex.sonui.editor.annot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.artifex.sonui.editor.DocPageView;

public class OvalAnnotation extends SimpleShapeAnnotation {
    public OvalAnnotation(DocPageView pageView, int lineColor, int fillColor, int opacity, float lineThickness) {
        super(pageView, lineColor, fillColor, opacity, lineThickness);
    }

    @Override
    public void draw(Canvas canvas) {
        if (endPoint() == null) return;
        Paint fill = fillPaint();
        if (fill != null) canvas.drawOval(viewRect(), fill);
        canvas.drawOval(viewRect(), strokePaint());
    }
}
