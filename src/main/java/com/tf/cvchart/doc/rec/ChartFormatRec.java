package com.tf.cvchart.doc.rec;

/** The order of a chart format among the chart's formats. */
public class ChartFormatRec {

    public short order;
}
