package com.tf.cvcalc.doc;

/**
 * A stop of a colour scale: its value and its position along the scale (0 to 1).
 */
public class ColorScaleCfvo {

    public final Cfvo cfvo;
    public final int index;
    public double position;

    public ColorScaleCfvo(Cfvo cfvo, int index) {
        this.cfvo = cfvo;
        this.index = index;
    }
}
