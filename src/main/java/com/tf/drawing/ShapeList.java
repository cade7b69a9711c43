/*
 * Keeps shapes in a public ArrayList whose order is the drawing order; each method passes straight
 * to it.
 */
package com.tf.drawing;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of shapes in their drawing order.
 */
public class ShapeList implements IShapeList, Serializable {

    private static final long serialVersionUID = 1L;

    public final ArrayList<IShape> shapes = new ArrayList<>();

    @Override
    public int getShapeCount() {
        return shapes.size();
    }

    @Override
    public IShape getShape(int index) {
        return shapes.get(index);
    }

    public void addShape(IShape shape) {
        shapes.add(shape);
    }

    /**
     * Removes the first shape equal to the given one, and does nothing if there is none.
     */
    public void removeShape(IShape shape) {
        shapes.remove(shape);
    }

    public void removeShape(int index) {
        shapes.remove(index);
    }
}
