package com.tf.cvchart.doc.rec.charttype;

/** A radar chart, its area filled or not. */
public class RadarChartType extends LabelChartTypeRec {

    private boolean filled;

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
