/*
 * Reads a gap width from the val attribute and routes it by parent element. Under upDownBars it is
 * kept in axisInformation.upDownBarGap for TagDownBarsAction. Under ofPieChart, barChart or
 * bar3DChart it is written onto the chart type of the current group's last container, and any
 * other parent discards it.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.rec.charttype.BarChartType;
import com.tf.cvchart.doc.rec.charttype.OfPieChartType;

import org.xml.sax.Attributes;

class TagGapWidthAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagGapWidthAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(String name, Attributes attributes) {
        // Short.parseShort throws NumberFormatException for both a missing and a malformed val, so
        // either case leaves 150.
        short value = 150;
        try {
            value = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException unused) {
            // keep the default gap width
        }
        ChartGroup chartGroup = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        // Fetched for every parent, including upDownBars, which does not use it.
        ChartTypeContainer chartTypeContainer = chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1);
        if (drawingMLChartImporter.getParent().equals("upDownBars")) {
            drawingMLChartImporter.axisInformation.upDownBarGap = value;
        } else if (drawingMLChartImporter.getParent().equals("ofPieChart")) {
            ((OfPieChartType) chartTypeContainer.chartType).gapWidth = value;
        } else if (drawingMLChartImporter.getParent().equals("barChart") || drawingMLChartImporter.getParent().equals("bar3DChart")) {
            ((BarChartType) chartTypeContainer.chartType).gapWidth = value;
        }
    }
}
