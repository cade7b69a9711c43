package com.tf.cvchart.doc.rec;

/** The group colour of an axis' colour values: its palette index, mode and RGB colour. */
public class ColorGroupRec {

    public int colorIndex;
    public int mode;
    public int color;
}
