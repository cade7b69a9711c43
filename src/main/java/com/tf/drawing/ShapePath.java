package com.tf.drawing;

import office.common.types.IntRect;

import java.awt.geom.GeneralPath;
import java.io.Serializable;

/**
 * The outline of an auto shape, made for a shape and the box it is drawn in.
 */
public abstract class ShapePath implements Serializable {

    /** The path to fill and to stroke. */
    public abstract GeneralPath evaluate(IShape shape, IntRect boundBox);

    /** The parts that are stroked but not filled. */
    public abstract GeneralPath evaluateNoFill(IShape shape, IntRect boundBox);

    /** The parts that are both filled and stroked. */
    public abstract GeneralPath evaluateBase(IShape shape, IntRect boundBox);
}
