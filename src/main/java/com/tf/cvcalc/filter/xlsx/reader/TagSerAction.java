/*
 * Builds a chart series when a series element opens and, when it closes, copies the values
 * gathered in the importer's category, value and bubble maps into the chart's data sheet. start
 * appends a series whose defaults come from the shared axisInformation, clears the three maps and
 * resets the error bar count. end then writes each non-empty map under data type 3 for bubble, 1
 * for value and 2 for category.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.util.ChartDocUtil;

import com.tf.cvchart.doc.ChartDataEntry;
import com.tf.cvchart.doc.ChartDataSheet;
import com.tf.cvchart.doc.DataPointFormat;
import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.rec.Bubble3DRec;
import com.tf.cvchart.doc.rec.FloorWallRec;
import com.tf.cvchart.doc.rec.SeriesIndexRec;
import com.tf.cvchart.doc.rec.SeriesLayoutRec;

import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.Attributes;

class TagSerAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;
	
	public TagSerAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	/**
	 * Writes one series' collected entries into the chart data sheet under the given data type.
	 * The column comes from the series found by ChartDocUtil.getSeriesFromEnd(chartDoc, 1). Entries with
	 * index -1 are skipped.
	 */
	private void setValuesToChartDataSheet(HashMap<Short, ChartDataEntry> set, byte type) {
		Series ser1 = ChartDocUtil.getSeriesFromEnd(this.drawingMLChartImporter.chartDoc, 1);
		short series = ser1.dataPointFormat.key.column;
		ChartDataSheet dataSheet = this.drawingMLChartImporter.chartDoc.dataSheet;
		// Mode is set to 1 on every call, whatever mode the sheet held before.
		dataSheet.mode = 1;
		
		Iterator<Short> idxIter = set.keySet().iterator();
		while (idxIter.hasNext()) {
			Short idx = idxIter.next();
			if (idx != -1) {
				ChartDataEntry entry = set.get(idx);
				Object value = entry.value;
				
				// Only Double and String values are written; an entry holding any other type is
				// skipped.
				if (value instanceof Double) {
					double val = entry.getNumber();
					dataSheet.setNumberValue(type, idx.shortValue(), series, val, entry.formatIndex);
				} else if (value instanceof String) {
					String val = entry.getText();
					dataSheet.setTextValue(type, idx.shortValue(), series, val, entry.formatIndex);
				}
				
			}
		}
	}

	@Override
	public void end(String qName) {
		// The data sheet is created only when some map has data, so a series with no values leaves
		// chartDoc.dataSheet as it was.
		if (!this.drawingMLChartImporter.chartDataValue.isEmpty() 
				|| !this.drawingMLChartImporter.chartDataCategory.isEmpty() 
				|| !this.drawingMLChartImporter.chartDataBubble.isEmpty()) {
			
			ChartDataSheet dataSheet = this.drawingMLChartImporter.chartDoc.dataSheet;
			if (dataSheet == null && dataSheet == null) {
				dataSheet = new ChartDataSheet(0, 0, 0, 0);
				this.drawingMLChartImporter.chartDoc.dataSheet = dataSheet;
			}
		}
		
		if (!this.drawingMLChartImporter.chartDataBubble.isEmpty()) {
			// Each write below is guarded by its map being non-empty, so it is only reached when
			// the check above has made sure a data sheet exists.
			setValuesToChartDataSheet(this.drawingMLChartImporter.chartDataBubble, (byte) 3);
		}
		
		if (!this.drawingMLChartImporter.chartDataValue.isEmpty()) {
			setValuesToChartDataSheet(this.drawingMLChartImporter.chartDataValue, (byte) 1);
		}
		
		if (!this.drawingMLChartImporter.chartDataCategory.isEmpty()) {
			setValuesToChartDataSheet(this.drawingMLChartImporter.chartDataCategory, (byte) 2);
		}
	}

	@Override
	public void start(String qName, Attributes attrs) {
		DataPointFormat dataPoint;
		Series series = new Series(this.drawingMLChartImporter.chartDoc);
		dataPoint = new DataPointFormat(this.drawingMLChartImporter.chartDoc);
		dataPoint.key.index = -1;
		dataPoint.lineRecord = new FloorWallRec(true);
		
		// Surface chart series keep whatever marker the new DataPointFormat starts with. Other
		// series get the default marker only when chartMarkerVisible is set, and none otherwise.
		if (!this.drawingMLChartImporter.getParent().equals("surfaceChart") && !this.drawingMLChartImporter.getParent().equals("surface3DChart")) {
			dataPoint.marker = this.drawingMLChartImporter.axisInformation.chartMarkerVisible ?  
					this.drawingMLChartImporter.getDefaultMarkerFormatRec() : null;
		}
		
		series.dataPointFormat = dataPoint;
		SeriesIndexRec seriesIndexRec = series.seriesIndex;
		// The series takes the current chartOrder, which TagShapeAction compares against when
		// copying shapes between series.
		seriesIndexRec.order = this.drawingMLChartImporter.axisInformation.chartOrder;
		SeriesLayoutRec seriesLayoutRec = series.layout;
		seriesLayoutRec.primary = 1;
		seriesLayoutRec.secondary = 1;
		if (this.drawingMLChartImporter.axisInformation.chartLineSmooth) {
			dataPoint.bubble3DRec = new Bubble3DRec();
			dataPoint.bubble3DRec.setSmoothed(true);
		}
		
		this.drawingMLChartImporter.chartDoc.addSeries(series);
		
		// The maps are cleared after the series is added, so values left from the previous series
		// cannot reach this series' end.
		this.drawingMLChartImporter.chartDataCategory.clear();
		this.drawingMLChartImporter.chartDataValue.clear();
		this.drawingMLChartImporter.chartDataBubble.clear();
		
		this.drawingMLChartImporter.axisInformation.errorbarCount  = 0;
	}
}
