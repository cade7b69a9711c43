/*
 * On the closing tag of a 3D bar chart, finishes the chart type container found at the current
 * chart order and then moves the order on. It makes sure the container has a range record and
 * copies its gap and depth into the matching series. For bars that are neither stacked nor percent
 * stacked, and whose view flag bit is clear, it adds a default floor axis format to the current
 * chart group. Last, it asks the importer to apply 3D data point fills and to adjust data label
 * visibility.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.util.ChartDocUtil;

import com.tf.cvchart.doc.AxisFormat;
import com.tf.cvchart.doc.FloorFormat;
import com.tf.cvchart.doc.BitFieldUtil;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.rec.AxisPositionRec;
import com.tf.cvchart.doc.rec.ChartRec;
import com.tf.cvchart.doc.rec.RangeRec;
import com.tf.cvchart.doc.rec.SeriesDataRec;
import com.tf.cvchart.doc.rec.charttype.BarChartType;

import org.xml.sax.Attributes;

class TagBar3DChartAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;

	public TagBar3DChartAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String name, Attributes atts) {
	}

	@Override
	public void end(String name) {
        final DrawingMLChartImporter importer = drawingMLChartImporter;
		// The container is looked up with chartOrder before it is incremented near the end of this
		// method, so this lookup must stay ahead of that increment.
		ChartTypeContainer bcont = importer. chartDoc.getChartTypeContainer(importer.axisInformation.chartOrder);
		RangeRec rangeRec = bcont.dataPointFormat.rangeRec;
		// An existing range record keeps the gap and depth already read; only a missing one is
		// replaced by a default record.
		if (rangeRec == null) {
			// Create a default Range Record.
			rangeRec = new RangeRec();
			bcont.dataPointFormat.rangeRec = rangeRec;
		}
		// Copy the range values to every series that matches the last series.
		for (int i = 0; i < importer. chartDoc.getSeriesCount(); i++) {
			// Each matching series must already carry a data point format with a range record,
			// because the loop writes into it without creating one.
			if (importer. chartDoc.getSeries(i). seriesIndex.order == ChartDocUtil.getSeriesFromEnd(importer.chartDoc, 1).seriesIndex.order) {
				importer. chartDoc.getSeries(i). dataPointFormat.rangeRec.gap = rangeRec.gap;
				importer. chartDoc.getSeries(i). dataPointFormat.rangeRec.depth = rangeRec.depth;
			}
		}

		// Add a default floor when the group has none.
		if (!BitFieldUtil.isFlagSet(bcont.view3DRec.flags, (short)0x02, 1)
				&& !((BarChartType) bcont.chartType).isStacked() && !((BarChartType) bcont.chartType).isPercentStacked()) {
			
            // The casts to BarChartType in the condition above require the container's chart type
            // to be a bar chart.
            final ChartGroup chartGroup = importer. chartDoc.getChartGroup(importer.axisInformation.currentChartGroupIndex);
            // A floor format already at axis index 2 is left as it is; only a missing one gets the
            // dummy floor built below.
            if (chartGroup.getAxisFormat((byte) 2) == null) {
				final AxisFormat dummyFloor = new AxisFormat(importer. chartDoc, (short) 2, new ChartRec());
				chartGroup.setAxisFormat((byte) 2, dummyFloor);
				AxisPositionRec posRec = dummyFloor.axisPosition;
				posRec.type = 1;
				posRec.style = 3;
				posRec.position = 2;
				posRec.offset = 0;

				// The floor format and empty series data record are attached before the importer's
				// default floor and wall style is applied, so that styling has records to write
				// to.
				dummyFloor.floorFormat = new FloorFormat((short)3);

				dummyFloor.seriesData = new SeriesDataRec();
				importer.applyDefaultStyleToFloorAndWalls(dummyFloor);
			}
		}

		// The next chart type element is then given the following order number.
		importer.axisInformation.chartOrder++;

		importer.applyDefaultStyleToDataPoints_Fills3D();
		importer.adjustVisibleEntireDataLabel();
	}

}
