package com.tf.drawing;

/**
 * The shapes of a slide or a selection, in drawing order.
 */
public class ShapeRange extends ShapeList {
}
