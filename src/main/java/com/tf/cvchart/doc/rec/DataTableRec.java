package com.tf.cvchart.doc.rec;

/** The chart's data table: whether its vertical borders show. */
public class DataTableRec {

    public boolean showVerticalBorder;

    public void setShowVerticalBorder(boolean show) {
        showVerticalBorder = show;
    }
}
