package com.tf.cvcalc.filter.xlsx.reader;

import app.base.util.ChartHelper;

import com.tf.cvchart.doc.DataPointFormat;

import org.xml.sax.Attributes;

/**
 * Maps a marker symbol name onto the marker format of the current series or data point.
 */
class TagSymbolAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagSymbolAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        // Pivot charts are skipped entirely.
        if (this.drawingMLChartImporter.axisInformation.isPivot) {
            return;
        }

        final String val = attributes.getValue("val");

        // A missing or empty value returns without creating any format.
        if (val != null && val.length() != 0) {
            DataPointFormat dataPointFormat = null;

            if (this.drawingMLChartImporter.getAncestor().equals("ser")) {
                dataPointFormat = ChartHelper.getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1).seriesFormat;
            } else {
                dataPointFormat = ChartHelper
                        .getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1)
                        .getDataPointFormat(this.drawingMLChartImporter.axisInformation.currentDataIdx);

                // A point format is made only when the current data point has none yet.
                if (dataPointFormat == null) {
                    dataPointFormat = this.drawingMLChartImporter
                            .makeDataPointFormat(this.drawingMLChartImporter.chartDoc
                                    .getSeries(this.drawingMLChartImporter.chartDoc
                                            .getSeriesCount() - 1));
                }
            }

            // The marker format is created from the importer's default before any field is
            // written.
            if (dataPointFormat.markerFormat == null) {
                dataPointFormat.markerFormat = this.drawingMLChartImporter.getDefaultMarkerFormatRec();
            }

            // "picture" sets only the picture flag and keeps the previous marker type. "none"
            // clears the picture flag. An unknown name leaves the type unchanged.
            if (val.equals("circle")) {
                dataPointFormat.markerFormat.markerType = 8;
            } else if (val.equals("dash")) {
                dataPointFormat.markerFormat.markerType = 7;
            } else if (val.equals("diamond")) {
                dataPointFormat.markerFormat.markerType = 2;
            } else if (val.equals("dot")) {
                dataPointFormat.markerFormat.markerType = 6;
            } else if (val.equals("none")) {
                dataPointFormat.markerFormat.markerType = 0;
                dataPointFormat.markerFormat.picture = false;
            } else if (val.equals("picture")) {
                dataPointFormat.markerFormat.picture = true;
            } else if (val.equals("plus")) {
                dataPointFormat.markerFormat.markerType = 9;
            } else if (val.equals("square")) {
                dataPointFormat.markerFormat.markerType = 1;
            } else if (val.equals("star")) {
                dataPointFormat.markerFormat.markerType = 5;
            } else if (val.equals("triangle")) {
                dataPointFormat.markerFormat.markerType = 3;
            } else if (val.equals("x")) {
                dataPointFormat.markerFormat.markerType = 4;
            }

            // These symbols hide the interior. The flag is never cleared here for other symbols.
            if (val.equals("plus") || val.equals("star") || val.equals("x")) {
                dataPointFormat.markerFormat.hideInterior = true;
            }

            // Every value except "none", including unknown names, turns auto off. "none" leaves
            // auto as it was.
            if (!val.equals("none")) {
                dataPointFormat.markerFormat.auto = false;
            }
        }
    }
}
