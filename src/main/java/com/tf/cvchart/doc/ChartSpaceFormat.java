package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.ChartSizeRec;
import com.tf.cvchart.doc.rec.PlotAreaLayoutRec;

/** The chart's space: its size, its area's frame and the plot area's layout. */
public class ChartSpaceFormat {

    public final ChartDocument chartDoc;
    public final ChartSizeRec sizeRec = new ChartSizeRec();
    public ChartAreaFormat chartAreaFormat;
    public final PlotAreaLayoutRec plotAreaLayoutRec = new PlotAreaLayoutRec();

    public ChartSpaceFormat(ChartDocument chartDoc) {
        this.chartDoc = chartDoc;
    }
}
