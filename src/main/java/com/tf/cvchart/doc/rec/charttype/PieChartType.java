package com.tf.cvchart.doc.rec.charttype;

/** A pie chart: the angle of its first slice and, for a pie of pie, the second pie's size in percent. */
public class PieChartType extends ChartTypeRec {

    public short firstSliceAngle;
    public short secondPieSize = 75;
}
