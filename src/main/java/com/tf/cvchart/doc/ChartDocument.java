package com.tf.cvchart.doc;

import com.tf.drawing.ShapeList;

/**
 * The chart that a shape on a sheet hosts: the shapes drawn on the chart (its user shapes), each
 * placed as a part of the chart's area.
 */
public class ChartDocument {

    private final ShapeList shapes = new ShapeList();

    public ShapeList getShapes() {
        return shapes;
    }
}
