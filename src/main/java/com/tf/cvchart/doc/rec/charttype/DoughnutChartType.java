package com.tf.cvchart.doc.rec.charttype;

/** A doughnut chart. */
public class DoughnutChartType extends PieChartType {
}
