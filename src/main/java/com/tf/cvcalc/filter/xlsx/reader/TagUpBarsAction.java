/*
 * Creates up bars for a c:upBars element and styles them with the default up bar style. It copies
 * the gap from the importer's axis information and attaches the bars to the last chart format of
 * the current chart group.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.UpDownBars;

import org.xml.sax.Attributes;

/**
 * The action for the c:upBars.
 */
class TagUpBarsAction extends TagAction {
    /** A stored object. */
    private final DrawingMLChartImporter drawingMLChartImporter;

    /**
    * Creates a new object.
    * @param drawingMLChartImporter the stored objects
    */
    public TagUpBarsAction (DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start (String tagname, Attributes attrs) {
        ChartGroup group = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        UpDownBars format = new UpDownBars(drawingMLChartImporter.chartDoc);

        drawingMLChartImporter.applyDefaultStyleToUpDownBars(format, true); // up

        // The gap is read from shared state, so it must be set before this element is reached.
        format.format.gap = drawingMLChartImporter.axisInformation.upDownBarGap;

        // Needs at least one chart format in the group; the last one gets the bars.
        group.getChartFormat(group.chartFormats.size() - 1).upBars = format;
    }
}
