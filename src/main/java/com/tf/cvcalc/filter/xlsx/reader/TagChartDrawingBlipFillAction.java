package com.tf.cvcalc.filter.xlsx.reader;

/**
 * The action for the cdr:blipFill of a picture: read by the DrawingML handler as the connector's
 * non-visual properties are.
 */
class TagChartDrawingBlipFillAction extends TagChartDrawingCNvCxnSpPrAction {

    TagChartDrawingBlipFillAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        super(drawingMLChartDrawingImporter);
    }
}
