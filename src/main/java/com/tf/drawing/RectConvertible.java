package com.tf.drawing;

import office.common.types.IntRect;

/**
 * Bounds that can be given as a rectangle in the coordinates of the slide or sheet.
 */
public interface RectConvertible {

    IntRect toRect(IShape shape);
}
