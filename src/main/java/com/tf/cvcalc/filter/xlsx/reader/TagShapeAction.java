/*
 * Reads a bar shape val, with box used when it is absent, into a RangeRec and then copies it to
 * other series that share the last series' order. Inside a series element the record belongs to
 * the last series; elsewhere it belongs to the chart type container at the importer's chartOrder.
 * A missing record is created first, so the mapping below always has a target.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.util.ChartDocUtil;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.rec.RangeRec;

import org.xml.sax.Attributes;

class TagShapeAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;
	
	public TagShapeAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String qName, Attributes attrs) {
		String val = attrs.getValue("val");
		if (val == null) {
			val = "box";
		}
		
		RangeRec currentRangeRec = null;
		if (this.drawingMLChartImporter.getParent().equals("ser")) {
			Series currentSeries = ChartDocUtil.getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1);
			currentRangeRec = currentSeries.dataPointFormat.rangeRec;
			if (currentRangeRec == null) {
				currentRangeRec = new RangeRec();
				
				currentSeries = ChartDocUtil.getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1);
				currentSeries.dataPointFormat.rangeRec = currentRangeRec;
			}
		} else {
			ChartTypeContainer currentChartType = this.drawingMLChartImporter.chartDoc.getChartTypeContainer(
					this.drawingMLChartImporter.axisInformation.chartOrder);
			currentRangeRec = currentChartType.dataPointFormat.rangeRec;
			if (currentRangeRec == null) {
				currentRangeRec = new RangeRec();
				currentChartType = this.drawingMLChartImporter.chartDoc.getChartTypeContainer(
						this.drawingMLChartImporter.axisInformation.chartOrder);
				currentChartType.dataPointFormat.rangeRec = currentRangeRec;
			} 
		}
		
		// Each name sets a shape code and a round flag: box 0/false, cylinder 0/true, pyramid
		// 1/false, cone 1/true, pyramidToMax 2/false, coneToMax 2/true. An unknown val leaves the
		// record's fields as they were, though the copy below still runs.
		if (val.equals("box")) {
			currentRangeRec.shape = 0x00; // Box
			currentRangeRec.round = false;
		} else if (val.equals("cone")) {
			currentRangeRec.shape = 0x01; // Pyramid
			currentRangeRec.round = true;
		} else if (val.equals("coneToMax")) {
			currentRangeRec.shape = 0x02; 
			currentRangeRec.round = true;
		} else if (val.equals("cylinder")) {
			currentRangeRec.shape = 0x00; // Box
			currentRangeRec.round = true;
		} else if (val.equals("pyramid")) {
			currentRangeRec.shape = 0x01; // Pyramid
			currentRangeRec.round = false;
		} else if (val.equals("pyramidToMax")) {
			currentRangeRec.shape = 0x02; 
			currentRangeRec.round = false;
		}
		
		// apply the shape to every series of the same order
		ChartDocument doc = this.drawingMLChartImporter.chartDoc;
		// Copies the shape to series with the same order as the found series. The loop stops
		// before the last index. A matching series without a range record gets a new one.
		for (int i = 0; i < doc.getSeriesCount()-1; i++) {
			// The order compared against is always the last series' order, even when the record
			// came from the chart type container.
			if (doc.getSeries(i).seriesIndex.order == ChartDocUtil.getSeriesFromEnd(
					this.drawingMLChartImporter.chartDoc, 1).seriesIndex.order) {
				if (doc.getSeries(i).dataPointFormat.rangeRec == null) {
					doc.getSeries(i).dataPointFormat.rangeRec = new RangeRec();
				}
				// Each matching series gets the field values, not the RangeRec object itself, so
				// each series keeps its own record.
				doc.getSeries(i).dataPointFormat.rangeRec.round = currentRangeRec.round;
				doc.getSeries(i).dataPointFormat.rangeRec.shape = currentRangeRec.shape;
			}
		}
	}
}
