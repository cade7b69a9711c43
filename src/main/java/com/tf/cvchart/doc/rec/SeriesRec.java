package com.tf.cvchart.doc.rec;

/** A series' data types (0 dates, 1 numbers, 3 text) and counts of values and bubble sizes. */
public class SeriesRec {

    public byte categoryType = 1;
    public byte valueType = 1;
    public int valueCount;
    public int bubbleCount;
}
