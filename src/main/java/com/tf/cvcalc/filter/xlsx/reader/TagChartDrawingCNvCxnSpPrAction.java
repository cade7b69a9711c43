/*
 * Passes every start, characters and end event of this element to the DrawingML import handler.
 * That handler is taken from the chart drawing importer's customHandlers under the DrawingML main
 * namespace, once, in the constructor.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingMLImportHandler;

import org.xml.sax.Attributes;

class TagChartDrawingCNvCxnSpPrAction extends TagAction {
	
	public TagChartDrawingCNvCxnSpPrAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
		this.drawingMLChartDrawingImporter = drawingMLChartDrawingImporter;
		// The field declarations below are initialized before the constructor body runs, so the
		// handler found here is not reset to null.
		drawingImportHandler = (DrawingMLImportHandler)drawingMLChartDrawingImporter.customHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main");
	}
	private final DrawingMLChartDrawingImporter drawingMLChartDrawingImporter;
    private DrawingMLImportHandler drawingImportHandler = null;
	
	@Override
	public void characters(char buf[], int offset, int len) {
		drawingImportHandler.charactersForNsHandler(buf, offset, len);
	}

	@Override
	public void end(String qname) {
		  drawingImportHandler.end("http://schemas.openxmlformats.org/drawingml/2006/main", qname);
	}
	
	@Override
	public void start(String qname, Attributes atts) {
		  drawingImportHandler.start("http://schemas.openxmlformats.org/drawingml/2006/main", qname, atts);
	}
}
