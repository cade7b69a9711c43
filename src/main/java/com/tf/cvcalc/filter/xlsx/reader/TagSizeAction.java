/*
 * Sets the marker size for the series being read, or for one of its points, depending on whether
 * getAncestor() reports "ser" or "dPt"; any other ancestor is ignored. The size is the parsed val
 * times 20. It is stored in the marker record of a data point format that is created on demand.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.DataPointFormat;

import org.xml.sax.Attributes;

class TagSizeAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagSizeAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        // This fallback is used when val is missing or not a short, because Short.parseShort
        // throws NumberFormatException in both cases and the exception is swallowed. Example: val
        // "7" gives 7 * 20 = 140.
        short width = 100;

        try {
            width = (short) (Short.parseShort(attributes.getValue("val")) * 20);
        } catch (final NumberFormatException e) {
        }

        DataPointFormat dataPointFormat = null;

        final Series series = this.drawingMLChartImporter.chartDoc.getSeries(this.drawingMLChartImporter.chartDoc
            .getSeriesCount() - 1);

        if (this.drawingMLChartImporter.getAncestor().equals("ser")) {
            dataPointFormat = series.dataPointFormat;

            if (dataPointFormat == null) {
                dataPointFormat = new DataPointFormat(this.drawingMLChartImporter.chartDoc);
                series.dataPointFormat = dataPointFormat;
            }
        } else if (this.drawingMLChartImporter.getAncestor().equals("dPt")) {
            dataPointFormat = series
                .getDataPointFormat(this.drawingMLChartImporter.axisInformation.currentDataIdx);

            if (dataPointFormat == null) {
                dataPointFormat = this.drawingMLChartImporter.makeDataPointFormat(series);
            }
        } else {
            return;
        }

        // A default marker is attached only when none exists, so a symbol set earlier on the same
        // format is kept.
        if (dataPointFormat.marker == null) {
            dataPointFormat.marker = this.drawingMLChartImporter.getDefaultMarkerFormatRec();
        }

        dataPointFormat.marker.size = width;
    }
}
