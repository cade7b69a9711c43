/*
 * Handles a radar-style element by reading its val attribute, with standard used when it is
 * absent, and reshaping the last chart format in the chart group at the importer's
 * currentChartGroupIndex. A filled style swaps in a new filled radar chart type and turns chart
 * lines off. A marker style only makes sure a marker record exists. The standard style forces a
 * marker record whose symbol is none. Line and marker visibility are also recorded in the shared
 * axisInformation.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.rec.MarkerRec;
import com.tf.cvchart.doc.rec.charttype.RadarChartType;

import org.xml.sax.Attributes;

class TagRadarStyleAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;
	
	public TagRadarStyleAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String qName, Attributes attrs) {
		String val = attrs.getValue("val");
		if (val == null) {
			val = "standard";
		}
		
		// Index size()-1, used here and in each lookup below, picks the most recently added chart
		// format, so the group must already hold at least one.
		ChartGroup currentGroup = this.drawingMLChartImporter.chartDoc.getChartGroup(
				this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
		
		// Values other than filled, marker and standard match no branch, so nothing is changed.
		if (val.equals("filled")) {
			// The previous chart type object is replaced rather than edited, so the format ends up
			// with a new RadarChartType that has only filled set here.
			RadarChartType radarChartType = new RadarChartType();
			radarChartType.setFilled(true);
			
			ChartTypeContainer currentChartType = currentGroup.getChartFormat(currentGroup.chartFormats.size()-1);
			currentChartType.setChartType(radarChartType);
			this.drawingMLChartImporter.axisInformation.chartLineVisible = false;
			
		// make sure the current chart type has a marker.
		} else if (val.equals("marker")) {
			
			ChartGroup currentGroup1 = this.drawingMLChartImporter.chartDoc.getChartGroup(
					this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
			ChartTypeContainer currentChartType = currentGroup1.getChartFormat(
					this.drawingMLChartImporter.chartDoc.getChartGroup(
					this.drawingMLChartImporter.axisInformation.currentChartGroupIndex).chartFormats.size()-1); 
			// An existing marker is kept as it is; only a missing one gets a new MarkerRec with
			// its default fields.
			if (currentChartType.dataPointFormat.marker == null) {
				ChartGroup currentGroup2 = this.drawingMLChartImporter.chartDoc.getChartGroup(
						this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
				
				currentChartType = currentGroup2.getChartFormat(
						this.drawingMLChartImporter.chartDoc.getChartGroup(
						this.drawingMLChartImporter.axisInformation.currentChartGroupIndex).chartFormats.size()-1); 
				
				currentChartType.dataPointFormat.marker = new MarkerRec();
			}
			
		} else if (val.equals("standard")) {
			ChartGroup currentGroup1 = this.drawingMLChartImporter.chartDoc.getChartGroup(
					this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
			ChartTypeContainer currentChartType = currentGroup1.getChartFormat(
					this.drawingMLChartImporter.chartDoc.getChartGroup(
					this.drawingMLChartImporter.axisInformation.currentChartGroupIndex).chartFormats.size()-1); 
			MarkerRec currentMarker = currentChartType.dataPointFormat.marker;
			
			// A missing marker is created and attached before its fields are set, so the writes
			// below land on the record the chart format holds.
			if (currentMarker == null) {
				currentMarker = new MarkerRec();
				ChartGroup currentGroup2 = this.drawingMLChartImporter.chartDoc.getChartGroup(
						this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
				
				currentChartType = currentGroup2.getChartFormat(
						this.drawingMLChartImporter.chartDoc.getChartGroup(
						this.drawingMLChartImporter.axisInformation.currentChartGroupIndex).chartFormats.size()-1); 
				
				currentChartType.dataPointFormat.marker = currentMarker;
			}
			
			// Symbol type 0 with automatic line and size leaves a marker record in place whose
			// symbol is none, and chartMarkerVisible false records the same choice in the shared
			// state.
			currentMarker.autoFill = false;
			currentMarker.autoLine = true;
			currentMarker.autoSize = true;
			currentMarker.symbolType = 0x00; // none
			this.drawingMLChartImporter.axisInformation.chartMarkerVisible = false;
			ChartGroup currentGroup3 = this.drawingMLChartImporter.chartDoc.getChartGroup(
					this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
			
			currentChartType = currentGroup3.getChartFormat(
					this.drawingMLChartImporter.chartDoc.getChartGroup(
					this.drawingMLChartImporter.axisInformation.currentChartGroupIndex).chartFormats.size()-1); 
			// Reattaches the same marker object; when it was already attached this assignment
			// changes nothing.
			currentChartType.dataPointFormat.marker = currentMarker;
		}
	}

}
