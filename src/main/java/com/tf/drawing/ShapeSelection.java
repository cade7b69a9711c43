package com.tf.drawing;

/**
 * The shapes that the user has selected.
 */
public interface ShapeSelection {

    void add(IShape shape);

    void remove(IShape shape);

    int getCount();

    /** The selected shapes as a list, in the order they were selected. */
    ShapeRange toRange();
}
