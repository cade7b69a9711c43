package com.tf.drawing;

import java.io.Serializable;

/**
 * One stop of a gradient: its colour and its position along the gradient (0 to 1).
 */
public class GradientColorElement implements Serializable {

    private static final long serialVersionUID = 1L;

    public MSOColor color;
    public double pos;

    public GradientColorElement(MSOColor color, double pos) {
        this.color = color;
        this.pos = pos;
    }
}
