package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.AxisPositionRec;
import com.tf.cvchart.doc.rec.CategoryScaleRec;
import com.tf.cvchart.doc.rec.ChartRec;
import com.tf.cvchart.doc.rec.DateAxisRec;
import com.tf.cvchart.doc.rec.SeriesDataRec;

/**
 * An axis of a chart group (0 category, 1 value, 2 series): its place, ticks and labels, its
 * category scale, a date axis' units, its colours, and the floor or wall that stands on it.
 */
public class AxisFormat {

    public final ChartDocument chartDoc;
    public final short axisType;
    public final ChartRec chartRec;
    public AxisPositionRec axisPosition = new AxisPositionRec((byte) 2, (byte) 0, (byte) 3);
    public final CategoryScaleRec categoryScale = new CategoryScaleRec();
    public DateAxisRec dateAxis;
    public FloorFormat floorFormat;
    public SeriesDataRec seriesData;
    public ColorValues colorValues;

    public AxisFormat(ChartDocument chartDoc, short axisType, ChartRec chartRec) {
        this.chartDoc = chartDoc;
        this.axisType = axisType;
        this.chartRec = chartRec;
    }
}
