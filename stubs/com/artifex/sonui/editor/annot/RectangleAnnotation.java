// Stand-in for the com.artifex document SDK (served by no registry): a rectangle drawn from corner to corner.
package com.artifex.sonui.editor.annot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.artifex.sonui.editor.DocPageView;

public class RectangleAnnotation extends SimpleShapeAnnotation {
    public RectangleAnnotation(DocPageView pageView, int lineColor, int fillColor, int opacity, float lineThickness) {
        super(pageView, lineColor, fillColor, opacity, lineThickness);
    }

    @Override
    public void draw(Canvas canvas) {
        if (endPoint() == null) return;
        Paint fill = fillPaint();
        if (fill != null) canvas.drawRect(viewRect(), fill);
        canvas.drawRect(viewRect(), strokePaint());
    }
}
