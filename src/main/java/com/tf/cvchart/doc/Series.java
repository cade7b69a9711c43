package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.SeriesIndexRec;
import com.tf.cvchart.doc.rec.SeriesLayoutRec;
import com.tf.cvchart.doc.rec.SeriesRec;
import com.tf.cvchart.doc.rec.SeriesTypeRec;
import com.tf.cvchart.doc.rec.SizeUnitRec;
import com.tf.cvchart.doc.rec.TextStringRec;
import com.tf.cvchart.doc.rec.TrendlineDataRec;
import com.tf.cvchart.doc.rec.TrendlineTypeRec;

import java.util.ArrayList;
import java.util.List;

/**
 * A series of a chart, or a trend line drawn for one: its name, where its title, values,
 * categories and bubble sizes come from, its data types, the chart format it belongs to, its own
 * format and its points' formats.
 */
public class Series {

    public final ChartDocument chartDoc;
    public TextStringRec name;
    public SeriesTypeRec titleRef;
    public SeriesTypeRec valueRef;
    public SeriesTypeRec categoryRef;
    public SeriesTypeRec bubbleSizeRef;
    public final SeriesRec seriesRec = new SeriesRec();
    public final SeriesIndexRec seriesIndex = new SeriesIndexRec();
    public final SeriesLayoutRec layout = new SeriesLayoutRec();
    public DataPointFormat dataPointFormat;
    public final List<DataPointFormat> dataPointFormats = new ArrayList<>();
    public SeriesLinkHolder link;
    public TrendlineDataRec trendlineData;
    public TrendlineTypeRec trendlineType;
    public final SizeUnitRec fullSizeUnit = new SizeUnitRec();
    public final SizeUnitRec partSizeUnit = new SizeUnitRec();

    public Series(ChartDocument chartDoc) {
        this.chartDoc = chartDoc;
    }

    /** The format of the point at the index; null when the point has none of its own. */
    public DataPointFormat getDataPointFormat(short index) {
        for (DataPointFormat format : dataPointFormats) {
            if (format.key.index == index) {
                return format;
            }
        }
        return null;
    }
}
