/*
 * When the bubble size element closes, makes sure the last series has a usable bubble size
 * reference. If the series has no reference, or its reference has no formula, it installs a type 3
 * series record with reference type 1. It also sets the bubble count from the value count and
 * gives the series a fresh Bubble3DRec with options 0.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.util.ChartDocUtil;

import com.tf.cvchart.doc.rec.SeriesTypeRec;
import com.tf.cvchart.doc.rec.Bubble3DRec;

/**
 * Read BubbleSize
 * */
class TagBubbleSizeAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;

	public TagBubbleSizeAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void end(String name) {
        // A reference that already carries a formula is left untouched, and the rest of this block
        // is skipped.
        if ((ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1). bubbleSizeRef == null) || (ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1). bubbleSizeRef. formula == null)) {
            SeriesTypeRec dummyRec = new SeriesTypeRec((byte) 3);
            dummyRec.referenceType = 1;

            // The bubble count follows the value count. For example, a series with 5 values gets 5
            // bubbles.
            ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1). seriesRec. bubbleCount =  ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1). seriesRec.valueCount;
            ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1). bubbleSizeRef = dummyRec;
            // This replaces any Bubble3DRec already on the series, and it requires the series to
            // have a data point format.
            ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1). dataPointFormat. bubble3DRec = new Bubble3DRec();
            ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1). dataPointFormat. bubble3DRec. options = 0;
        }
	}

}
