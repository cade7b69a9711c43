package com.tf.cvcalc.doc;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.DrawingContainer;
import com.tf.drawing.DefaultShape;

/**
 * A shape that hosts a control or an embedded chart on a sheet. Its colours are its host's, so
 * the reader leaves its scheme colours as they are.
 */
public class CVHostControlShape extends DefaultShape {

    /** The chart that the shape hosts; null for a control, or while no chart reader is in. */
    private ChartDocument chartDocument;
    /** The shapes drawn on the hosted chart (its user shapes); null until the chart has some. */
    private DrawingContainer drawingContainer;

    public ChartDocument getChartDocument() {
        return chartDocument;
    }

    public void setChartDocument(ChartDocument chartDocument) {
        this.chartDocument = chartDocument;
    }

    public DrawingContainer getDrawingContainer() {
        return drawingContainer;
    }

    public void setDrawingContainer(DrawingContainer drawingContainer) {
        this.drawingContainer = drawingContainer;
    }
}
