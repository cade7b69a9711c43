package com.tf.cvchart.doc.rec;

/** An area format: automatic or not, its pattern (0 none), varied colours and data type. */
public class SeriesDataRec {

    public boolean automatic = true;
    public short pattern = 1;
    public boolean varyColors;
    public short dataType;
    public int foreground;
}
