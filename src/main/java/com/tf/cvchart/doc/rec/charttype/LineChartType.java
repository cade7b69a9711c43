package com.tf.cvchart.doc.rec.charttype;

/** A line chart. */
public class LineChartType extends ChartTypeRec {
}
