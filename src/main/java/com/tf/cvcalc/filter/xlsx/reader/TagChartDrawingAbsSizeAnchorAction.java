package com.tf.cvcalc.filter.xlsx.reader;

/**
 * The action for the cdr:absSizeAnchor: a shape placed at the fraction of the chart's size that its
 * from gives, with the size that its ext gives. The anchor's values start afresh.
 */
class TagChartDrawingAbsSizeAnchorAction extends TagChartDrawingRelSizeAnchorAction {

    TagChartDrawingAbsSizeAnchorAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        super(drawingMLChartDrawingImporter);
    }
}
