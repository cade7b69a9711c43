/*
 * Stores the val attribute as the second pie size of the pie chart type at the importer's
 * chartOrder. When val is absent or not a valid short, 75 is used instead, because
 * Short.parseShort throws NumberFormatException in both cases.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.rec.charttype.PieChartType;

import org.xml.sax.Attributes;

class TagSecondPieSizeAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;
	
	public TagSecondPieSizeAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String qName, Attributes attrs) {
		short val = 75;
		try {
			val = Short.parseShort(attrs.getValue("val"));
		} catch (NumberFormatException ex) {
			// Ignore.
		}
		
		short order = this.drawingMLChartImporter.axisInformation.chartOrder;
		ChartTypeContainer currentChartType = this.drawingMLChartImporter.chartDoc.getChartTypeContainer(order);
		((PieChartType)currentChartType.chartType).secondPieSize = val;
	}

}
