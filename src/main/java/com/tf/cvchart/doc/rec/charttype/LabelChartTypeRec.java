package com.tf.cvchart.doc.rec.charttype;

/** A chart kind that draws its category labels itself (a radar chart). */
public class LabelChartTypeRec extends ChartTypeRec {

    private boolean showCategoryLabels = true;

    public void setShowCategoryLabels(boolean show) {
        showCategoryLabels = show;
    }
}
