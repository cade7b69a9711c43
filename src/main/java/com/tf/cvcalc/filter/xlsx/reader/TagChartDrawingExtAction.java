/*
 * Stores an absSizeAnchor's extent in the importer's shared anchor property, which that anchor's
 * start has just reset.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

/**
 * The action for the cdr:ext of an absSizeAnchor: the shape's width and height (cx, cy).
 */
class TagChartDrawingExtAction extends TagAction {
    private final DrawingMLChartDrawingImporter drawingMLChartDrawingImporter;

    TagChartDrawingExtAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        this.drawingMLChartDrawingImporter = drawingMLChartDrawingImporter;
    }

    @Override
    public void start(String name, Attributes attrs) {
        String cx = attrs.getValue("cx");
        String cy = attrs.getValue("cy");
        // With either attribute missing, neither extent changes.
        if (cx != null && cy != null) {
            // Parsed as long, then narrowed to int, keeping the low 32 bits.
            drawingMLChartDrawingImporter.property.extX = (int) Long.parseLong(cx);
            drawingMLChartDrawingImporter.property.extY = (int) Long.parseLong(cy);
        }
    }
}
