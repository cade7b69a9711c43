package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.GroupShape;

import org.xml.sax.Attributes;

/**
 * The action for the cdr:grpSp: a group placed by its anchor on the chart, or in its group; the
 * shapes inside it until its end are its children.
 */
class TagChartDrawingGrpSpAction extends TagChartDrawingSpAction {

    TagChartDrawingGrpSpAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        super(drawingMLChartDrawingImporter, 0);
    }

    @Override
    public void start(String name, Attributes attrs) {
        super.start(name, attrs);
        drawingMLChartDrawingImporter.groupShapes.push((GroupShape) drawingMLChartDrawingImporter.shape);
    }

    @Override
    public void end(String name) {
        drawingMLChartDrawingImporter.shape = drawingMLChartDrawingImporter.groupShapes.pop();
    }
}
