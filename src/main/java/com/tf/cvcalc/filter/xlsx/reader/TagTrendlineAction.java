/*
 * Adds a new series to the chart document to hold a c:trendline, with trendline data, a trendline
 * type, a data point format and a line record. The type starts at 0, the code
 * TagTrendlineTypeAction uses for linear, so a later c:trendlineType can change it on this last
 * series.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.DataPointFormat;
import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.rec.TrendlineDataRec;
import com.tf.cvchart.doc.rec.TrendlineTypeRec;
import com.tf.cvchart.doc.util.ChartDocUtil;

import org.xml.sax.Attributes;

/**
 * The action for the c:trendline.
 */
class TagTrendlineAction extends TagAction {
    /** A stored object. */
    private final DrawingMLChartImporter drawingMLChartImporter;

    /**
    * Creates a new object.
    * @param drawingMLChartImporter the stored objects
    */
    public TagTrendlineAction (DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start (String tagname, Attributes attrs) {
        ChartDocument chartDoc = drawingMLChartImporter.chartDoc;
        int chartGroupCount = chartDoc.getSeriesCount();

        Series series = new Series(chartDoc);
        TrendlineDataRec rec = new TrendlineDataRec();
        TrendlineTypeRec nrec = new TrendlineTypeRec();

        ChartDocUtil.setTrendlineType(nrec, (byte) 0);

        // Evaluates to the series count before this series is added; with three series it is 3.
        rec.seriesIndex = (short) (chartGroupCount - 1 + 1);

        // use 'DataPointFormat' as 'O_line'
        int idx = chartDoc.getSeriesCount();
        // Built with the same count as its index and -1 as its second value, before the series
        // itself is added.
        DataPointFormat format = ChartDocUtil.createDataPointFormat(chartDoc, (short) idx, (short) -1);
        series.dataPointFormat = format;

        // use 'TrendlineDataRec' as 'T_Line_Pointer'
        series.trendlineData = rec;
        // use 'FloorWallRec'(Others) as 'Dp_Line_Pointer'
        format.lineRecord = new com.tf.cvchart.doc.rec.FloorWallRec();
        // use 'TrendlineTypeRec' as 'T_Type_Pointer'
        series.trendlineType = nrec;
        // use 'sformat_Unit.fullsize'
        series.fullSizeUnit.value = 1;
        // use 'sformat_Unit.partsize'
        series.partSizeUnit.value = 1;

        // The line record must be assigned above before this default style is applied to it.
        drawingMLChartImporter.applyDefaultStyleToOtherLines(series.dataPointFormat.lineRecord);

        // Added last, once every part of the series is set.
        drawingMLChartImporter.chartDoc.addSeries(series);
    }
}
