/*
 * Parses the val attribute as a short and stores it as the bubble scale on the last chart type
 * container of the current chart group. The cast requires that container's chart type to implement
 * BubbleScaleType.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.charttype.BubbleScaleType;

import org.xml.sax.Attributes;

/**
 * This class stores the value representing the scaling applied to the bubble size on this
 * bubble chart
 */
class TagBubbleScaleAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;

	public TagBubbleScaleAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String name, Attributes atts) {
		// The value 100 is kept when val is missing or not a short. Short.parseShort throws
		// NumberFormatException for null and for out-of-range text such as "40000", so both fall
		// back to 100.
		short val = 100;
		try {
			val = Short.parseShort(atts.getValue("val"));
		} catch (NumberFormatException e) {
			TFLog.log(TFLog.Category.CALC, e.getMessage(), e);
		}
		final ChartGroup chartGroup = drawingMLChartImporter.chartDoc.getChartGroup(drawingMLChartImporter.axisInformation.currentChartGroupIndex);
		((BubbleScaleType)chartGroup.getChartFormat(chartGroup.chartFormats.size()-1).chartType).bubbleScale = val;
	}
}
