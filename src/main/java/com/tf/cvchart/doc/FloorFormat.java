package com.tf.cvchart.doc;

/** The floor or wall of a 3-D chart, by its kind. */
public class FloorFormat {

    public final short type;

    public FloorFormat(short type) {
        this.type = type;
    }
}
