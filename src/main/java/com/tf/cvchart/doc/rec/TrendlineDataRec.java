package com.tf.cvchart.doc.rec;

/** The series that a trend line is drawn for. */
public class TrendlineDataRec {

    public short seriesIndex;
}
