package com.tf.cvcalc.doc;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.drawing.DefaultShape;

/**
 * A shape that hosts a control or an embedded chart on a sheet. Its colours are its host's, so
 * the reader leaves its scheme colours as they are.
 */
public class CVHostControlShape extends DefaultShape {

    /** The chart that the shape hosts; null for a control, or while no chart reader is in. */
    private ChartDocument chartDocument;

    public ChartDocument getChartDocument() {
        return chartDocument;
    }
}
