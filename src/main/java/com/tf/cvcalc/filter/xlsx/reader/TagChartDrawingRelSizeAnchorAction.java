package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

/**
 * The action for the cdr:relSizeAnchor: a shape placed by the fractions of the chart's size that
 * its from and to give. The anchor's values start afresh.
 */
class TagChartDrawingRelSizeAnchorAction extends TagAction {
    private final DrawingMLChartDrawingImporter drawingMLChartDrawingImporter;

    TagChartDrawingRelSizeAnchorAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        this.drawingMLChartDrawingImporter = drawingMLChartDrawingImporter;
    }

    @Override
    public void start(String name, Attributes attrs) {
        drawingMLChartDrawingImporter.property.initialize();
    }
}
