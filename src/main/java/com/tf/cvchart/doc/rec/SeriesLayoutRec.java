package com.tf.cvchart.doc.rec;

/** A series' layout on the primary and secondary axes. */
public class SeriesLayoutRec {

    public short primary;
    public short secondary;
}
