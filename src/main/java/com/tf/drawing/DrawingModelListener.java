package com.tf.drawing;

/**
 * Told of each change to a shape's properties.
 */
public interface DrawingModelListener {

    void onModelEvent(DrawingModelEvent event);
}
