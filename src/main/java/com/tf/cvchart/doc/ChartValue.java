package com.tf.cvchart.doc;

/** A value read from a chart's cache or literal: a text, or a number with its number format. */
public class ChartValue extends ChartDataEntry {

    public ChartValue(String text) {
        super(text, (short) 0);
    }

    public ChartValue(String text, short formatIndex) {
        super(text, formatIndex);
    }

    public ChartValue(double number, short formatIndex) {
        super(number, formatIndex);
    }
}
