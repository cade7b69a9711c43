/*
 * Sets the marker symbol named by val, either on the newest series or, when getAncestor() is not
 * "ser", on the point at currentDataIdx. The marker of the target data point format is created on
 * demand. Its symbol type, picture, interior and auto flags are then set from the name. Pivot
 * charts and an empty or missing val are skipped.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.util.ChartDocUtil;

import com.tf.cvchart.doc.DataPointFormat;

import org.xml.sax.Attributes;

class TagSymbolAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagSymbolAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        if (this.drawingMLChartImporter.axisInformation.isPivot) {
            return;
        }

        final String val = attributes.getValue("val");

        if (val != null && val.length() != 0) {
            DataPointFormat dataPointFormat = null;

            // At series level the existing format is used as is and none is created, so the series
            // must already have one. The point branch builds a missing one with
            // makeDataPointFormat.
            if (this.drawingMLChartImporter.getAncestor().equals("ser")) {
                dataPointFormat = ChartDocUtil.getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1).dataPointFormat;
            } else {
                dataPointFormat = ChartDocUtil
                        .getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1)
                        .getDataPointFormat(this.drawingMLChartImporter.axisInformation.currentDataIdx);

                if (dataPointFormat == null) {
                    dataPointFormat = this.drawingMLChartImporter
                            .makeDataPointFormat(this.drawingMLChartImporter.chartDoc
                                    .getSeries(this.drawingMLChartImporter.chartDoc
                                            .getSeriesCount() - 1));
                }
            }

            if (dataPointFormat.marker == null) {
                dataPointFormat.marker = this.drawingMLChartImporter.getDefaultMarkerFormatRec();
            }

            if (val.equals("circle")) {
                dataPointFormat.marker.symbolType = 8;
            } else if (val.equals("dash")) {
                dataPointFormat.marker.symbolType = 7;
            } else if (val.equals("diamond")) {
                dataPointFormat.marker.symbolType = 2;
            } else if (val.equals("dot")) {
                dataPointFormat.marker.symbolType = 6;
            } else if (val.equals("none")) {
                dataPointFormat.marker.symbolType = 0;
                dataPointFormat.marker.picture = false;
            } else if (val.equals("picture")) {
                // A picture marker keeps whatever symbol type it had. "none" is the only name that
                // clears the picture flag.
                dataPointFormat.marker.picture = true;
            } else if (val.equals("plus")) {
                dataPointFormat.marker.symbolType = 9;
            } else if (val.equals("square")) {
                dataPointFormat.marker.symbolType = 1;
            } else if (val.equals("star")) {
                dataPointFormat.marker.symbolType = 5;
            } else if (val.equals("triangle")) {
                dataPointFormat.marker.symbolType = 3;
            } else if (val.equals("x")) {
                dataPointFormat.marker.symbolType = 4;
            }

            // Plus, star and x set hideInterior. Other names leave that flag as it was.
            if (val.equals("plus") || val.equals("star") || val.equals("x")) {
                dataPointFormat.marker.hideInterior = true;
            }

            // Any name except "none", including an unknown one that changed no symbol, turns the
            // marker's auto flag off.
            if (!val.equals("none")) {
                dataPointFormat.marker.auto = false;
            }
        }
    }
}
