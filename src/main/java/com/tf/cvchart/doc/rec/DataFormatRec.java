package com.tf.cvchart.doc.rec;

/** Which data a format is for: the point's index (-1 for the whole series) and the series' column. */
public class DataFormatRec {

    public short index;
    public short column;
}
