package com.tf.cvchart.doc.rec;

/** A category axis' scale: how many categories go between two labels. */
public class CategoryScaleRec {

    public short labelSkip = 1;
}
