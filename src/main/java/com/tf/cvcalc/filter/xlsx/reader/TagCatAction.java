/*
 * When a category element opens, gives the most recently added series a new category reference
 * record of type 2, replacing any earlier one. A series must already exist, because with none the
 * index used is -1.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.rec.SeriesTypeRec;

import org.xml.sax.Attributes;

class TagCatAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;

	public TagCatAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String name, Attributes atts) {
        final ChartDocument doc = drawingMLChartImporter. chartDoc;
        Series series = doc.getSeries(doc.getSeriesCount() - 1);
        series.categoryRef = new SeriesTypeRec((byte) 2);
	}
}
