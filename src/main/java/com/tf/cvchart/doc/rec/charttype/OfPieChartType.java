package com.tf.cvchart.doc.rec.charttype;

/** A pie of pie or bar of pie chart: the gap between its two pies. */
public class OfPieChartType extends PieSplitRec {

    public short gapWidth = 150;
}
