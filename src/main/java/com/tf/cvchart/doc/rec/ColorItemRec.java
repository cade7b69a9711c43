package com.tf.cvchart.doc.rec;

/** One colour of an axis' colour values, by its palette index. */
public class ColorItemRec {

    public int colorIndex;
}
