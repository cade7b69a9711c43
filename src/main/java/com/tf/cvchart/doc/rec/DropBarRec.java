package com.tf.cvchart.doc.rec;

/** The bars between a line chart's first and last series: the gap between them. */
public class DropBarRec {

    public short gap;
}
