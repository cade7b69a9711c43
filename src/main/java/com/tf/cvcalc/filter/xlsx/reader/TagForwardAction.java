/*
 * Sets the forward value of the last series' trendline type from the val attribute, parsed as a
 * double. An unparseable value is logged and the trendline is left unchanged.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;

import org.xml.sax.Attributes;

class TagForwardAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagForwardAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(String name, Attributes attributes) {
        double doubleValue;
        try {
        doubleValue = Double.parseDouble(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            return;
        }
        // The last series is the one at index getSeriesCount() - 1, the most recently added.
        this.drawingMLChartImporter.chartDoc.getSeries(this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1).trendlineType.forward = doubleValue;
    }
}
