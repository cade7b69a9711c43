package com.tf.cvchart.doc.rec.charttype;

/**
 * How a pie of pie chart splits its points: by position (0), value (1), percent (2) or by hand (3),
 * or automatically.
 */
public class PieSplitRec extends PieChartType {

    public boolean autoSplit = true;
    public short splitType;
    public short splitPosition;
    public double splitValue;
    public short splitPercent;

    public void setSplitType(short splitType) {
        this.splitType = splitType;
    }
}
