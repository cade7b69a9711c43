/*
 * Sets how bubble size is read on the newest chart format of the current chart group. A val of "w"
 * stores 2, and any other value, including a missing one, stores 1. The code casts that format's
 * chart type to BubbleScaleType, so a bubble chart format must already have been added before this
 * element.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.charttype.BubbleScaleType;

import org.xml.sax.Attributes;

class TagSizeRepresentsAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagSizeRepresentsAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        final String val = attributes.getValue("val");

        final ChartGroup chartGroup = this.drawingMLChartImporter.chartDoc
            .getChartGroup(this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        if (val != null && val.equals("w")) {
            ((BubbleScaleType) chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1).chartType).sizeRepresents = (short) 2;
        } else {
            ((BubbleScaleType) chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1).chartType).sizeRepresents = (short) 1;
        }
    }
}
