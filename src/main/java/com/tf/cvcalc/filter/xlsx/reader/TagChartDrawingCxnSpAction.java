package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.util.ShapeTypes;

/**
 * The action for the cdr:cxnSp: a straight connector placed by its anchor on the chart, or in its
 * group.
 */
class TagChartDrawingCxnSpAction extends TagChartDrawingSpAction {

    TagChartDrawingCxnSpAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        super(drawingMLChartDrawingImporter, ShapeTypes.STRAIGHT_CONNECTOR1);
    }
}
