/*
 * Records the boolean val of a smoothing element in one of two places. When the parent is "ser",
 * it goes on the series being read; otherwise it goes chart-wide on the data point format of the
 * chart type container. In both branches the data point format is created first if absent, and so
 * is the record that carries the flag.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.BitFieldUtil;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.DataPointFormat;
import com.tf.cvchart.doc.rec.Bubble3DRec;
import com.tf.cvchart.doc.util.ChartDocUtil;

import org.xml.sax.Attributes;

class TagSmoothAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagSmoothAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        final boolean flg = XlsxReadUtil.isTrue(attributes.getValue("val"));

        // Series-level smoothing lives on the last series added, whose data point format and
        // Bubble3DRec are built here when missing.
        if (this.drawingMLChartImporter.getParent().equals("ser")) {
            final Series series = this.drawingMLChartImporter.chartDoc
                    .getSeries(this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1);

            if (series.dataPointFormat == null) {
                series.dataPointFormat = new DataPointFormat(this.drawingMLChartImporter.chartDoc);
            }

            if (series.dataPointFormat.bubble3DRec == null) {
                series.dataPointFormat.bubble3DRec = new Bubble3DRec();
            }

            series.dataPointFormat.bubble3DRec.setSmoothed(flg);
        } else {
            final ChartTypeContainer chartTypeContainer = ChartDocUtil
                    .getChartTypeContainer(this.drawingMLChartImporter.chartDoc);

            // When the container has no format, one is created through ChartDocUtil with arguments
            // 0 and -1. createFormatFlags is then asked to supply its Bubble3DRec before the flag
            // bit is written.
            if (chartTypeContainer.dataPointFormat == null) {
                chartTypeContainer.dataPointFormat = ChartDocUtil.createDataPointFormat(this.drawingMLChartImporter.chartDoc,
                        (short) 0, (short) -1);
            }

            if (chartTypeContainer.dataPointFormat.bubble3DRec == null) {
                ChartDocUtil.createFormatFlags(chartTypeContainer.dataPointFormat, null);
            }

            // bit 8 of the format flags holds the smoothing setting
            chartTypeContainer.dataPointFormat.bubble3DRec.options = BitFieldUtil.setFlag(
                    chartTypeContainer.dataPointFormat.bubble3DRec.options, (short) 8, flg);
        }
    }
}
