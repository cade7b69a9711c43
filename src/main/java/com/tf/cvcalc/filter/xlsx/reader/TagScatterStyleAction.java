/*
 * Maps a scatter-style val attribute onto line, smoothing and marker settings for the last chart
 * format of the current chart group. It updates both that format and the shared axisInformation
 * flags. The names combine: line and smooth turn the line on, the Marker variants and plain marker
 * turn markers on, and only marker turns the line off.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.rec.MarkerRec;

import org.xml.sax.Attributes;

class TagScatterStyleAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;
	
	public TagScatterStyleAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String qName, Attributes attrs) {
		String val = attrs.getValue("val");
		// A missing or empty val leaves every setting unchanged.
		if (val == null || val.length() == 0) {
			return;
		}
		
		ChartGroup currentGroup = this.drawingMLChartImporter.chartDoc.getChartGroup(
				this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
		ChartTypeContainer currentChartType = currentGroup.getChartFormat(
				this.drawingMLChartImporter.chartDoc.getChartGroup(
				this.drawingMLChartImporter.axisInformation.currentChartGroupIndex).chartFormats.size()-1); 
		MarkerRec currentMarker = currentChartType.dataPointFormat.marker;
		
		if (val.equals("line") || val.equals("lineMarker")) {
			this.drawingMLChartImporter.axisInformation.chartLineVisible = true;
			this.drawingMLChartImporter.axisInformation.chartLineSmooth = false;
			// Mode 0 is written for both the line and smooth variants; the two differ only in
			// their smoothing flags.
			currentChartType.dataPointFormat.lineRecord.mode = 0;
		}
		if (val.equals("smoothMarker") || val.equals("smooth")) {
			currentChartType.dataPointFormat.bubble3DRec.setSmoothed(true);
			this.drawingMLChartImporter.axisInformation.chartLineVisible = true;
			this.drawingMLChartImporter.axisInformation.chartLineSmooth = true;
			currentChartType.dataPointFormat.lineRecord.mode = 0;
		}
		
		// Styles without markers still keep a marker record, with symbol none, and one is created
		// first if the format has none.
		if (val.equals("line") || val.equals("smooth")) {
			this.drawingMLChartImporter.axisInformation.chartMarkerVisible = false;
			if (currentMarker == null) {
				currentMarker = new MarkerRec();
				currentChartType.dataPointFormat.marker = currentMarker;
			}
			currentMarker.symbolType = 0x00; // none
			currentMarker.autoFill = false;
			currentMarker.autoLine = true;
			currentMarker.autoSize = true;
		}
		
		if (val.equals("marker") || val.equals("lineMarker") || val.equals("smoothMarker")) {
			this.drawingMLChartImporter.axisInformation.chartMarkerVisible = true;
			if (currentMarker == null) {
				currentMarker = new MarkerRec();
				currentChartType.dataPointFormat.marker = currentMarker;
			}
			// An existing symbol other than none is kept; only none is promoted to symbol 1.
			if (currentMarker.symbolType == 0x00) { // none
				currentMarker.symbolType = 0x01;
			}
		}
		
		if (val.equals("marker")) {
			this.drawingMLChartImporter.axisInformation.chartLineVisible = false;
		}
	}
}
