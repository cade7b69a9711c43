package com.tf.cvchart.doc.rec;

/** The end of an axis' colour values, with its palette index. */
public class ColorFooterRec {

    public int colorIndex;
}
