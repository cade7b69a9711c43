package com.tf.cvchart.doc.rec;

/** The label that a text is linked to: its series (row) and point (column). */
public class TextLinkRec {

    public int row;
    public int column;
}
