package com.tf.show.util;

import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowAutoShape;

/**
 * Finds the shape that fills a placeholder of a slide.
 */
public final class PlaceholderFinder {

    private PlaceholderFinder() {
    }

    /** The first top-level shape of the slide with that placeholder type, or null. */
    public static IShape find(Slide slide, int placeholderType) {
        IShapeList shapes = slide.getShapes();
        for (int i = 0; i < shapes.getShapeCount(); i++) {
            IShape s = shapes.getShape(i);
            if (s instanceof ShowAutoShape && ((ShowAutoShape) s).placeholderType == placeholderType) {
                return s;
            }
        }
        return null;
    }
}
