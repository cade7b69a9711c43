package com.tf.cvchart.doc.rec;

/** The bars of a chart group: clustered or not, and the index of its first point. */
public class BarShapeRec {

    public short startIndex;
    private boolean clustered = true;

    public void setClustered(boolean clustered) {
        this.clustered = clustered;
    }
}
