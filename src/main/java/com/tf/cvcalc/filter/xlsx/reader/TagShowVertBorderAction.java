/*
 * Copies the boolean val attribute onto the chart's data table record as its vertical-border flag,
 * overwriting any earlier true or false.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class TagShowVertBorderAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagShowVertBorderAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        final boolean flg = XlsxReadUtil.isTrue(attributes.getValue("val"));

        this.drawingMLChartImporter.chartDoc.dataTableRec.setShowVerticalBorder(flg);
    }
}
