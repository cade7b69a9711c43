package com.tf.drawing;

/**
 * The shapes of a slide, a sheet or a group, in their drawing order.
 */
public interface IShapeList {

    int getShapeCount();

    IShape getShape(int index);

    /** Adds the shape last. */
    void addShape(IShape shape);
}
