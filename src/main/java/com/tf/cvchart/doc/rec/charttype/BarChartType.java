package com.tf.cvchart.doc.rec.charttype;

/** A bar or column chart: horizontal bars or columns, and the gap between the bars' groups. */
public class BarChartType extends ChartTypeRec {

    public short gapWidth;
    private boolean horizontal;

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
