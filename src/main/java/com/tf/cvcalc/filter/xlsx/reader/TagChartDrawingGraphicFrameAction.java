package com.tf.cvcalc.filter.xlsx.reader;

/**
 * The action for the cdr:graphicFrame: the frame of a graphic object (a host control shape, type
 * 201) placed by its anchor on the chart, or in its group.
 */
class TagChartDrawingGraphicFrameAction extends TagChartDrawingSpAction {

    TagChartDrawingGraphicFrameAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        super(drawingMLChartDrawingImporter, 201);
    }
}
