/*
 * Passes every start, characters and end event of this element to the DrawingML import handler.
 * That handler is registered under the DrawingML main namespace in the spreadsheet importer's
 * customHandlers and is looked up once in the constructor.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingMLImportHandler;

import org.xml.sax.Attributes;

class TagCNvCxnSpPrAction extends TagAction {
	private final DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter;
	
	public TagCNvCxnSpPrAction(DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter) {
		this.drawingMLSpreadsheetImporter = drawingMLSpreadsheetImporter;
		// Java runs the field initializer that sets drawingImportHandler to null before the
		// constructor body, so this assignment is the value that stays.
		this.drawingImportHandler = (DrawingMLImportHandler)drawingMLSpreadsheetImporter. customHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main");
	}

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
