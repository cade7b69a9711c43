package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.Bubble3DRec;
import com.tf.cvchart.doc.rec.DataFormatRec;
import com.tf.cvchart.doc.rec.ExplosionRec;
import com.tf.cvchart.doc.rec.FloorWallRec;
import com.tf.cvchart.doc.rec.MarkerRec;
import com.tf.cvchart.doc.rec.RangeRec;
import com.tf.cvchart.doc.rec.SeriesDataRec;

/**
 * The format of a series, of one of its points, or of a chart format's points: which point it is
 * for, its line, fill, marker, flags, bar shape and pie explosion.
 */
public class DataPointFormat {

    public final ChartDocument chartDoc;
    public final DataFormatRec key = new DataFormatRec();
    public FloorWallRec lineRecord;
    public SeriesDataRec areaFormat;
    public MarkerRec marker;
    public Bubble3DRec bubble3DRec;
    public RangeRec rangeRec;
    public ExplosionRec explosion;

    public DataPointFormat(ChartDocument chartDoc) {
        this.chartDoc = chartDoc;
    }
}
