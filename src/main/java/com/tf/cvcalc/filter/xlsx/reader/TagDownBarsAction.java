/*
 * Builds the down bars for the last chart type container of the current chart group. They are
 * styled through applyDefaultStyleToUpDownBars with false, and their gap comes from
 * axisInformation.upDownBarGap, which TagGapWidthAction sets from a gapWidth under upDownBars.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.UpDownBars;

import org.xml.sax.Attributes;

class TagDownBarsAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagDownBarsAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }
    
    @Override
    public void start(String name, Attributes attributes) {
        ChartGroup chartGroup = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        UpDownBars upDownBars = new UpDownBars(drawingMLChartImporter.chartDoc);
        drawingMLChartImporter.applyDefaultStyleToUpDownBars(upDownBars, false);
        upDownBars.format.gap = drawingMLChartImporter.axisInformation.upDownBarGap;
        // Replaces any bars already attached to that container.
        chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1).upDownBars = upDownBars;
    }
}
