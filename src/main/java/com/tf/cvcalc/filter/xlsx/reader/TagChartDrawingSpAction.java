package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

/**
 * The action for the cdr:sp: a shape (a rectangle until its geometry says otherwise) placed by its
 * anchor on the chart, or in its group.
 */
class TagChartDrawingSpAction extends TagAction {
    final DrawingMLChartDrawingImporter drawingMLChartDrawingImporter;
    private final int shapeType;

    TagChartDrawingSpAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        this(drawingMLChartDrawingImporter, 1);
    }

    TagChartDrawingSpAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter, int shapeType) {
        this.drawingMLChartDrawingImporter = drawingMLChartDrawingImporter;
        this.shapeType = shapeType;
    }

    @Override
    public void start(String name, Attributes attrs) {
        drawingMLChartDrawingImporter.initShape(shapeType);
    }
}
