package com.tf.cvchart.doc.rec.charttype;

/** A filled radar chart, which draws its category labels itself. */
public class AltLabelChartTypeRec extends ChartTypeRec {

    private boolean showCategoryLabels = true;

    public void setShowCategoryLabels(boolean show) {
        showCategoryLabels = show;
    }
}
