// Stand-in for the com.artifex document SDK (served by no registry): a freehand stroke.
package com.artifex.sonui.editor.annot;

import com.artifex.sonui.editor.DocPageView;

public class InkAnnotation extends MultiVerticesShapeAnnotation {
    public InkAnnotation(DocPageView pageView, int lineColor, int opacity, float lineThickness) {
        super(pageView, lineColor, opacity, lineThickness);
    }
}
