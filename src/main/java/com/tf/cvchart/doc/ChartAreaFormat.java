/*
 * Ties a chart part's frame to its chart document through axis-data, floor-wall and series-data
 * records fixed at construction, plus a fill that can be replaced later.
 */
package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.AxisDataRec;
import com.tf.cvchart.doc.rec.FloorWallRec;
import com.tf.cvchart.doc.rec.SeriesDataRec;

import com.tf.drawing.FillFormat;

/** The frame of a chart part: its line, its area and the area's fill. */
public class ChartAreaFormat {

    public final ChartDocument chartDoc;
    public final AxisDataRec axisDataRec;
    public final FloorWallRec floorWallRec;
    public final SeriesDataRec seriesDataRec;
    /**
     * Null until set, since neither constructor assigns it.
     */
    public FillFormat fillEffectFormat;

    public ChartAreaFormat(ChartDocument chartDoc) {
        // Starts the frame with newly built default records instead of ones a caller supplies.
        this(chartDoc, new AxisDataRec(), new FloorWallRec(), new SeriesDataRec());
    }

    public ChartAreaFormat(ChartDocument chartDoc, AxisDataRec axisDataRec, FloorWallRec floorWallRec,
            SeriesDataRec seriesDataRec) {
        // The given records are kept as they are, not copied.
        this.chartDoc = chartDoc;
        this.axisDataRec = axisDataRec;
        this.floorWallRec = floorWallRec;
        this.seriesDataRec = seriesDataRec;
    }
}
