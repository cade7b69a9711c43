package com.tf.drawing;

/**
 * A format whose properties are kept under the keys of IShape.
 */
public interface PropertyContainer {
}
