package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.DropBarRec;

/** The up or down bars of a line chart: their gap and frame. */
public class UpDownBars {

    public final ChartDocument chartDoc;
    public final DropBarRec format = new DropBarRec();
    public ChartAreaFormat frame;

    public UpDownBars(ChartDocument chartDoc) {
        this.chartDoc = chartDoc;
    }
}
