package com.tf.cvchart.doc.rec;

/** A text's alignment (horizontal and vertical) and its style. */
public class TextPropertiesRec {

    public short horizontalAlignment;
    public short verticalAlignment;
    public int style;

    public TextPropertiesRec(short horizontalAlignment, short verticalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }
}
