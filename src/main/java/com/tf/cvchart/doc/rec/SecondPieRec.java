package com.tf.cvchart.doc.rec;

/** The points of a pie of pie chart that go to the second pie: one bit a point. */
public class SecondPieRec {

    public short count;
    public byte[] bits;
}
