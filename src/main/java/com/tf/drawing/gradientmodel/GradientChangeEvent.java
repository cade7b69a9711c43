package com.tf.drawing.gradientmodel;

import java.util.EventObject;

/**
 * Tells that a property of a gradient changed.
 */
public class GradientChangeEvent extends EventObject {

    public GradientChangeEvent(GradientProperty source) {
        super(source);
    }
}
