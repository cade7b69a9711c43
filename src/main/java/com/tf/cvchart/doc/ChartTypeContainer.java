package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.ChartFormatRec;
import com.tf.cvchart.doc.rec.SecondPieRec;
import com.tf.cvchart.doc.rec.View3DRec;
import com.tf.cvchart.doc.rec.charttype.ChartTypeRec;

/**
 * A chart format: the kind of chart that a part of the chart's series are drawn as (its chart
 * type and grouping, the kind's number: 0 bar, 8 doughnut, 1, 3 and 7 stacked bar, line and area),
 * its order, its 3-D view, its default point format, its up and down bars and label formats.
 */
public class ChartTypeContainer {

    public final ChartDocument chartDoc;
    public final ChartFormatRec chartFormatRec = new ChartFormatRec();
    public ChartTypeRec chartType;
    public byte grouping;
    public boolean is3D;
    public View3DRec view3DRec = new View3DRec();
    public int formatIndex;
    public DataPointFormat dataPointFormat;
    public UpDownBars upBars;
    public UpDownBars upDownBars;
    public TextFormat2 xLabels;
    public TextFormat2 yLabels;
    public final SecondPieRec secondPie = new SecondPieRec();

    public ChartTypeContainer(ChartDocument chartDoc) {
        this.chartDoc = chartDoc;
    }

    public void setChartType(ChartTypeRec chartType) {
        this.chartType = chartType;
    }
}
