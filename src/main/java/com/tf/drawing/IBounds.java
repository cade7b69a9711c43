package com.tf.drawing;

/**
 * Where a shape lies: absolute (RectangularBounds) or as a part of its group (ChildBounds).
 */
public interface IBounds {
}
