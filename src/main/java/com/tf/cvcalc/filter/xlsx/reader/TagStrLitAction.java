/*
 * On a string literal element, sets the newest series' category reference to reference type 1,
 * whatever the surrounding element is; its formula is left as it was.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.util.ChartDocUtil;

import org.xml.sax.Attributes;

class TagStrLitAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagStrLitAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        ChartDocUtil.getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1).categoryRef.referenceType = 1;
    }
}
