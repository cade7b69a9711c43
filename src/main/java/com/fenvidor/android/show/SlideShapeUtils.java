package com.fenvidor.android.show;

import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.show.doc.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * The shapes of slides as lists.
 */
public final class SlideShapeUtils {

    private SlideShapeUtils() {
    }

    /**
     * The slide's shapes in drawing order; withParents puts the shapes of its layout and master
     * (those drawn behind it) first.
     */
    public static List<IShape> getShapes(Slide slide, boolean withParents) {
        List<IShape> result = new ArrayList<>();
        if (withParents && slide.doc != null) {
            Slide parent = slide.doc.getParentSlide(slide);
            if (parent != null) {
                result.addAll(getShapes(parent, true));
            }
        }
        IShapeList shapes = slide.getShapes();
        for (int i = 0; i < shapes.getShapeCount(); i++) {
            result.add(shapes.getShape(i));
        }
        return result;
    }
}
