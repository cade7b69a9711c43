/*
 * Applies an explosion value to the last series and keeps the largest one on its chart type
 * container. The val attribute is parsed as a short; an unparseable value is logged and nothing
 * changes. Inside a dPt element the value goes to the data point format at
 * axisInformation.currentDataIdx, which is created through makeDataPointFormat when absent.
 * Elsewhere it goes to the series-wide data point format.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.DataPointFormat;
import com.tf.cvchart.doc.rec.ExplosionRec;

import org.xml.sax.Attributes;

class TagExplosionAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagExplosionAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(String name, Attributes attributes) {
        short explosionValue;
        try {
        explosionValue = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            return;
        }
         DataPointFormat fill;
        if (this.drawingMLChartImporter.getParent().equals("dPt")) {
            fill = this.drawingMLChartImporter.chartDoc.getSeries(this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1).getDataPointFormat(this.drawingMLChartImporter.axisInformation.currentDataIdx);
            if(fill == null) {
                fill = this.drawingMLChartImporter.makeDataPointFormat(this.drawingMLChartImporter.chartDoc.getSeries(this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1));
            }
            if (fill.explosion == null) {
                fill.explosion = new ExplosionRec();
            }
        } else {
            // Outside dPt, the series-wide format gets an ExplosionRec if it has none, and fill
            // then points at that same format.
            if (this.drawingMLChartImporter.chartDoc.getSeries(this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1).dataPointFormat.explosion == null) {
                ExplosionRec explosionRec2 = new ExplosionRec();
                this.drawingMLChartImporter.chartDoc.getSeries(this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1).dataPointFormat.explosion = explosionRec2;
            }
            fill = this.drawingMLChartImporter.chartDoc.getSeries(this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1).dataPointFormat;
        }
        fill.explosion.value = explosionValue;
        ChartGroup chartGroup = this.drawingMLChartImporter.chartDoc.getChartGroup((int) this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        // The container is found by the series' order, not taken as the group's last one.
        DataPointFormat explosion = chartGroup.getChartFormat(this.drawingMLChartImporter.chartDoc.getSeries(this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1).seriesIndex.order).dataPointFormat;
        if (explosion.explosion == null) {
            explosion.explosion = new ExplosionRec();
        }
        ExplosionRec explosionRec3 = explosion.explosion;
        // Only raises the value: with 10 stored, a val of 25 makes it 25 and a later 5 leaves 25,
        // so the container holds the largest explosion seen.
        if (explosionRec3.value < explosionValue) {
            explosionRec3.value = explosionValue;
        }
    }
}
