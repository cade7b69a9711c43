package com.tf.cvchart.doc.rec;

/** The chart format (its order) that a series belongs to. */
public class SeriesIndexRec {

    public short order;
}
