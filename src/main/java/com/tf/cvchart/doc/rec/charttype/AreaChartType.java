package com.tf.cvchart.doc.rec.charttype;

/** An area chart. */
public class AreaChartType extends ChartTypeRec {
}
