/*
 * When a bar direction element opens, creates a bar chart type container numbered with the current
 * chart order and adds it to the current chart group. The val attribute defaults to "col" and
 * decides the orientation. Under a bar3DChart parent, the container is also marked 3D and given a
 * view record. The direction is also stored in the importer's axis information, and "bar" sets the
 * flag for an X bar direction.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.DataPointFormat;
import com.tf.cvchart.doc.rec.Bubble3DRec;
import com.tf.cvchart.doc.rec.charttype.BarChartType;

import org.xml.sax.Attributes;

class TagBarDirAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;

	public TagBarDirAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String name, Attributes atts) {
		String val = atts.getValue("val");
		// A missing or empty val is handled like "col". For example, an empty string gives a
		// vertical bar chart.
		if (val == null || val.length() == 0) {
			val = "col";
		}
		drawingMLChartImporter.axisInformation.setChartGroupFormatIndex((byte) 0, val);
		
		// Set chart type and add chart order.
		final ChartTypeContainer cont = new ChartTypeContainer(drawingMLChartImporter. chartDoc);
		// The order is read here but not incremented; for 3D bars the closing bar3DChart handler
		// advances it.
		cont.chartFormatRec.order = drawingMLChartImporter.axisInformation.chartOrder;
		
        cont.setChartType(new BarChartType());

        if (drawingMLChartImporter.getParent().equals("bar3DChart")) {
        	cont.is3D = true;
        	// Set the 3D record
            cont.view3DRec = drawingMLChartImporter.create3DRec((byte)0);
		}

        // The container's data point format gets an empty Bubble3DRec below, so later handlers
        // that read a bubble record from the last container find one.
        cont.formatIndex = 0;
        
        cont.dataPointFormat = new DataPointFormat(drawingMLChartImporter. chartDoc);
        cont.dataPointFormat.bubble3DRec = new Bubble3DRec();
        
        ((BarChartType)cont.chartType).gapWidth = 150;
        // The chart group is fetched again after the add, and its last chart format is used as the
        // container just added.
        drawingMLChartImporter.chartDoc.getChartGroup(drawingMLChartImporter.axisInformation.currentChartGroupIndex).addContainer(cont);
        
        final ChartGroup chartGroup = drawingMLChartImporter.chartDoc.getChartGroup(drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        
        // When the last format's chart type is not a bar type, the orientation is not set.
        if (!(chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1). chartType instanceof BarChartType)) {
        	return;
        }

        // Values other than "col" and "bar" leave the orientation unchanged and do not set
        // isBarDirectionX.
        if (val.equals("col")) {
        	((BarChartType)chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1). chartType).setHorizontal(false);
		} else if (val.equals("bar")) {
			((BarChartType)chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1). chartType).setHorizontal(true);
			drawingMLChartImporter.axisInformation.isBarDirectionX = true;
		}
	}
}
