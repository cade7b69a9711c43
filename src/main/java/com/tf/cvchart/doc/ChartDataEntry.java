package com.tf.cvchart.doc;

/** A value of a series as the chart file holds it: a number or a text, with its number format. */
public class ChartDataEntry {

    public final Object value;
    public final short formatIndex;

    public ChartDataEntry(Object value, short formatIndex) {
        this.value = value;
        this.formatIndex = formatIndex;
    }

    public double getNumber() {
        return (Double) value;
    }

    public String getText() {
        return (String) value;
    }
}
