package com.tf.drawing;

/**
 * The shapes of a slide or a selection, in drawing order.
 */
public class ShapeRange extends ShapeList implements ShapeSelection {

    @Override
    public void add(IShape shape) {
        addShape(shape);
    }

    @Override
    public void remove(IShape shape) {
        removeShape(shape);
    }

    @Override
    public int getCount() {
        return getShapeCount();
    }

    @Override
    public ShapeRange toRange() {
        return this;
    }
}
