package com.tf.cvchart.doc.rec;

/**
 * The bars of a bar chart: the gap and depth between them, and their shape (0 box, 1 pyramid,
 * 2 pyramid to maximum), round or not.
 */
public class RangeRec {

    public short gap = 150;
    public short depth = 150;
    public short shape;
    public boolean round;
}
