package com.tf.cvchart.doc.rec;

/** How the plot area's place is given: horizontally and vertically (1 in the chart's units). */
public class PlotAreaLayoutRec {

    public short horizontalMode;
    public short verticalMode;
}
