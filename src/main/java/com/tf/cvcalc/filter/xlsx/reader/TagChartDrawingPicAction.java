package com.tf.cvcalc.filter.xlsx.reader;

/**
 * The action for the cdr:pic: a picture frame (shape type 75) placed by its anchor on the chart, or
 * in its group.
 */
class TagChartDrawingPicAction extends TagChartDrawingSpAction {

    TagChartDrawingPicAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        super(drawingMLChartDrawingImporter, 75);
    }
}
