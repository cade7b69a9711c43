package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.util.ColorValue;

/**
 * Draws a bar in each cell, as long as its value is between the lowest and highest values.
 */
public class DataBarRule extends ConditionalRule {

    public boolean loaded;
    /** The longest and shortest bars, in percent of the cell's width. */
    public int maxLength;
    public int minLength;
    public boolean showValue;
    /** 0 by the context, 1 left to right, 2 right to left. */
    public int direction;
    public boolean border;
    public boolean gradient = true;
    public boolean negativeBarColorSameAsPositive;
    public boolean negativeBarBorderColorSameAsPositive = true;
    /** 0 automatic, 1 the cell's middle, 2 none. */
    public int axisPosition;
    public Cfvo minCfvo;
    public Cfvo maxCfvo;
    public ColorValue fillColor;
    public ColorValue axisColor;
    public ColorValue borderColor;
    public ColorValue negativeFillColor;
    public ColorValue negativeBorderColor;
    public byte[] formula1;
    public byte[] formula2;
    public byte[] formula3;

    public DataBarRule(int regionIndex) {
        super(regionIndex);
    }

    @Override
    public int getRuleKind() {
        return 3;
    }
}
