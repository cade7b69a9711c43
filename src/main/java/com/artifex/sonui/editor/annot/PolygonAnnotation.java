/*
 * Adds a fill color to a polyline annotation.
 */
package com.artifex.sonui.editor.annot;

import com.artifex.sonui.editor.DocPageView;

public class PolygonAnnotation extends PolyLineAnnotation {

    public PolygonAnnotation(DocPageView pageView, int lineColor, int fillColor, int opacity, float lineThickness) {
        super(pageView, lineColor, opacity, lineThickness);
        this.fillColor = fillColor;
    }

    /**
     * Appends the first vertex again to close the outline.
     */
    public void complete() {
        mArc.add(mArc.get(0));
    }
}
