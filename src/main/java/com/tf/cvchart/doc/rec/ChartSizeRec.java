package com.tf.cvchart.doc.rec;

/** The size of the chart, in points. */
public class ChartSizeRec {

    public int width;
    public int height;
}
