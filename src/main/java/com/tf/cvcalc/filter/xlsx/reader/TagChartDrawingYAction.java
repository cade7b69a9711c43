package com.tf.cvcalc.filter.xlsx.reader;

/**
 * The action for the cdr:y of an anchor's from or to: the fraction of the chart's height where the
 * shape begins or ends.
 */
class TagChartDrawingYAction extends TagChartDrawingXAction {

    TagChartDrawingYAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        super(drawingMLChartDrawingImporter);
    }

    @Override
    void set(boolean from, double value) {
        if (from) {
            drawingMLChartDrawingImporter.property.fromY = value;
        } else {
            drawingMLChartDrawingImporter.property.toY = value;
        }
    }
}
