package com.tf.cvchart.doc.rec;

/**
 * A date axis: its base unit (0 days, 1 months, 2 years), its major and minor units, and its
 * minimum and maximum, each automatic or fixed.
 */
public class DateAxisRec {

    public short baseUnit;
    public boolean autoBaseUnit = true;
    public short majorUnit;
    public short minorUnit;
    public double min;
    public double max;
    public boolean minFixed;
    public boolean maxFixed;
}
