/*
 * Switches a series reference to reference type 1 and clears its formula when a string cache is
 * met. The reference is the title of the newest series under "tx" nested in "ser", or its
 * categories under "cat" or "xVal". Nothing happens unless both importer checks at the top pass.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.util.ChartDocUtil;
import app.shared.util.StackUtils;

import com.tf.cvchart.doc.rec.SeriesTypeRec;

import org.xml.sax.Attributes;

class TagStrCacheAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagStrCacheAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        if (!this.drawingMLChartImporter.isAnotherModuleSupported()) {
            return;
        }

        if (!this.drawingMLChartImporter.haveNoXLSX()) {
            return;
        }

        SeriesTypeRec seriesTypeRec = null;

        if (this.drawingMLChartImporter.getAncestor().equals("tx")) {
            // The size check guards the peek, which must find "ser" at depth 4 of the trace for
            // the title to count as a series title.
            if (this.drawingMLChartImporter.trace.size() > 4
                && StackUtils.peekFromTop(
                    this.drawingMLChartImporter.trace, 4).equals("ser")) {
                seriesTypeRec = ChartDocUtil.getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1).titleRef;
            }
        } else if (this.drawingMLChartImporter.getAncestor().equals("cat")
            || this.drawingMLChartImporter.getAncestor().equals("xVal")) {
            seriesTypeRec = ChartDocUtil.getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1).categoryRef;
        }

        if (seriesTypeRec != null) {
            // && binds tighter than ||, so the skip covers only xVal under chart type 11 or 5. Cat
            // references, and xVal under other types, are rewritten.
            if (!(this.drawingMLChartImporter.axisInformation.currentChartType == 11
                && this.drawingMLChartImporter.getAncestor().equals("xVal") || this.drawingMLChartImporter.axisInformation.currentChartType == 5
                && this.drawingMLChartImporter.getAncestor().equals(
                    "xVal"))) {
                seriesTypeRec.referenceType = 1;
                seriesTypeRec.setFormula(null);
            }
        }
    }
}
