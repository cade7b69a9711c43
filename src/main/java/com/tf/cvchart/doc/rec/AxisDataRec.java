package com.tf.cvchart.doc.rec;

/** The line of a chart's area or axis: its style. */
public class AxisDataRec {

    public short style;

    public void setStyle(short style) {
        this.style = style;
    }
}
