/*
 * Reads the boolean val of a bubble3D element and stores it on a Bubble3DRec chosen by the parent
 * element. Under bubbleChart it is the last chart type container in the current chart group. Under
 * ser it is the last series' data point format, and under dPt it is the last series' format for
 * the current data point index. Missing formats and records are created for the ser and dPt cases,
 * and any other parent is ignored.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.DataPointFormat;
import com.tf.cvchart.doc.rec.Bubble3DRec;

import org.xml.sax.Attributes;

class TagBubble3DAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;

	public TagBubble3DAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String name, Attributes atts) {
		boolean val = XlsxReadUtil.isTrue(atts.getValue("val"));
		Bubble3DRec rec = null;
		if (drawingMLChartImporter.getParent().equals("bubbleChart")) {			
			// This branch creates nothing: the last container's data point format must already
			// hold a Bubble3DRec, as the bar direction handler sets up for its containers.
			rec = drawingMLChartImporter.chartDoc.getChartGroup(drawingMLChartImporter.axisInformation.currentChartGroupIndex).getChartFormat(
                drawingMLChartImporter.chartDoc.getChartGroup(drawingMLChartImporter.axisInformation.currentChartGroupIndex).chartFormats.size() - 1).dataPointFormat.bubble3DRec;
		} else if (drawingMLChartImporter.getParent().equals("ser")) {
            final ChartDocument doc = drawingMLChartImporter. chartDoc;
            Series ser = doc.getSeries(doc.getSeriesCount() - 1);
            DataPointFormat dp = ser.dataPointFormat;
			if (dp == null) {
				dp = drawingMLChartImporter.makeDataPointFormat(ser);
			}
			
			if (dp.bubble3DRec == null) {
				dp.bubble3DRec = new Bubble3DRec();
			}
			rec = dp.bubble3DRec;
		} else if (drawingMLChartImporter.getParent().equals("dPt")) {
            final ChartDocument doc = drawingMLChartImporter. chartDoc;
            Series ser = doc.getSeries(doc.getSeriesCount() - 1);
            // currentDataIdx is read from the importer's axis information, so the dPt element's
            // index must already be stored there.
            DataPointFormat dp = ser.getDataPointFormat(drawingMLChartImporter.axisInformation.currentDataIdx);
			if (dp == null) {
				dp = drawingMLChartImporter.makeDataPointFormat(ser);
			}
			
			if (dp.bubble3DRec == null) {
				dp.bubble3DRec = new Bubble3DRec();
			}
			rec = dp.bubble3DRec;
		} else {
            // Returning here keeps rec from being null at the setBubble3D call.
            return;
        }
		
		rec.setBubble3D(val);
	}

}
