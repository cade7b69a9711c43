/*
 * Wraps one IntRect as a shape's bounds; the shape passed to toRect is not used, and each read of
 * the whole rectangle hands back a new IntRect.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.io.Serializable;

/**
 * Bounds given as a rectangle in the coordinates of the slide or sheet.
 */
public class RectangularBounds implements IBounds, RectConvertible, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public final IntRect rect;

    public RectangularBounds() {
        this(new IntRect());
    }

    public RectangularBounds(IntRect rect) {
        this.rect = rect;
    }

    public int getWidth() {
        return rect.width;
    }

    public int getHeight() {
        return rect.height;
    }

    /**
     * A new IntRect with rect's values, so the caller gets an object separate from rect.
     */
    public IntRect toRectangle() {
        return new IntRect(rect.x, rect.y, rect.width, rect.height);
    }

    @Override
    public IntRect toRect(IShape shape) {
        return toRectangle();
    }

    @Override
    public Object clone() {
        return new RectangularBounds(toRectangle());
    }
}
