package com.tf.cvchart.doc.rec;

/** A size of a series' format, in its units. */
public class SizeUnitRec {

    public int value;
}
