/*
 * Turns the base time unit value into a number and writes it into the date axis record of axis
 * format 0 in the current chart group. It also switches off the automatic base unit. When that
 * axis format is missing, nothing changes.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.AxisFormat;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.DateAxisRec;

import org.xml.sax.Attributes;

/**
 * Specifies the base time unit for the date axis in terms of a time period. 
 */
class TagBaseTimeUnitAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;

	public TagBaseTimeUnitAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String name, Attributes atts) {
		String val = atts.getValue("val");
		// 0: days (also the fallback), 1: months, 2: years
		int unit = 0;
		// Any value other than "months" or "years" keeps unit 0. For example, "weeks" gives 0 and
		// "years" gives 2.
		if (val == null || val.equals("days")) {
			unit = 0;
		} else if (val.equals("months")) {
			unit = 1;
		} else if (val.equals("years")) {
			unit = 2;
		}
		
        final ChartGroup chartGroup = drawingMLChartImporter.chartDoc.getChartGroup(drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        final AxisFormat axisFormat = chartGroup.getAxisFormat((byte) 0);
        if (axisFormat == null) {
        	return;
        }

        // preparing DateAxisRec
        if (axisFormat.dateAxis == null) {
        	// A new date axis record first gets the importer's default units, and the base unit
        	// fields are then set over those defaults.
        	axisFormat.dateAxis = new DateAxisRec();
        	drawingMLChartImporter.setAxcExtRecDefaultUnit(axisFormat.dateAxis);
        }
        
        // With autoBaseUnit false, the explicit unit below is what the record keeps.
        axisFormat.dateAxis. autoBaseUnit = false;
        axisFormat.dateAxis. baseUnit = (short) unit;
	}
}
