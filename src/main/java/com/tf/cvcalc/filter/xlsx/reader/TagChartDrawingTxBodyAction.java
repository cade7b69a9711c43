package com.tf.cvcalc.filter.xlsx.reader;

/**
 * The action for the cdr:txBody: the shape's text, read by the DrawingML handler as the connector's
 * non-visual properties are.
 */
class TagChartDrawingTxBodyAction extends TagChartDrawingCNvCxnSpPrAction {

    TagChartDrawingTxBodyAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        super(drawingMLChartDrawingImporter);
    }
}
