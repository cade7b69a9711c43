package com.tf.cvchart.doc.rec;

/**
 * A trend line: its type (0 linear, 1 logarithmic, 2 polynomial, 3 power, 4 exponential, 5 moving
 * average) and how far it is drawn forward.
 */
public class TrendlineTypeRec {

    public byte type;
    public double forward;
}
