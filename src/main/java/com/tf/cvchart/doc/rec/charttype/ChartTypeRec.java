package com.tf.cvchart.doc.rec.charttype;

/** The kind of a chart format: solid or a wireframe, stacked and stacked to 100 percent. */
public class ChartTypeRec {

    public boolean solid = true;
    private boolean stacked;
    private boolean percentStacked;

    public boolean isStacked() {
        return stacked;
    }

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    public boolean isPercentStacked() {
        return percentStacked;
    }

    public void setPercentStacked(boolean percentStacked) {
        this.percentStacked = percentStacked;
    }
}
