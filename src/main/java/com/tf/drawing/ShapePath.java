package com.tf.drawing;

import java.io.Serializable;

/**
 * The outline of an auto shape.
 */
public interface ShapePath extends Serializable {
}
