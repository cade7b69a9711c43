/*
 * Maps the val attribute of c:trendlineType to a trendline type code and sets it on the trendline
 * type record of the last series in the chart document. That series is expected to be the one
 * c:trendline has just added.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.rec.TrendlineTypeRec;
import com.tf.cvchart.doc.util.ChartDocUtil;

import org.xml.sax.Attributes;

/**
 * The action for the c:trendlineType.
 */
class TagTrendlineTypeAction extends TagAction {
    /** A stored object. */
    private final DrawingMLChartImporter drawingMLChartImporter;

    /**
    * Creates a new object.
    * @param drawingMLChartImporter the stored objects
    */
    public TagTrendlineTypeAction (DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start (String tagname, Attributes attrs) {
        String val = attrs.getValue("val");
        ChartDocument chartDoc = drawingMLChartImporter.chartDoc;
        Series r = chartDoc.getSeries(chartDoc.getSeriesCount() - 1);
        // The last series must carry a trendlineType record, as the trendline action sets.
        TrendlineTypeRec tre = r.trendlineType;
        int idx = 0;

        // A missing or empty val counts as linear, code 0. For example, "poly" gives 2 and
        // "movingAvg" gives 5.
        if (val == null || val.length() == 0 || val.equals("linear")) {
            // "linear"
            idx = 0;
        } else if (val.equals("log")) {
            idx = 1;
        } else if (val.equals("poly")) {
            idx = 2;
        } else if (val.equals("power")) {
            idx = 3;
        } else if (val.equals("exp")) {
            idx = 4;
        } else if (val.equals("movingAvg")) {
            idx = 5;
        } else {
            // Any other value returns without change, so the type set earlier, 0 from the
            // trendline action, stays.
            return;
        }

        ChartDocUtil.setTrendlineType(tre, (byte) idx);
    }
}
