package com.tf.cvcalc.doc;

/**
 * A value that scales, bars and icons are measured against: its type (1 number, 2 lowest,
 * 3 highest, 4 percent, 5 percentile, 7 formula...), its number and its compiled formula.
 */
public class Cfvo {

    public int type;
    public double value;
    public byte[] formula;

    public Cfvo(int type, double value, byte[] formula) {
        this.type = type;
        this.value = value;
        this.formula = formula;
    }
}
