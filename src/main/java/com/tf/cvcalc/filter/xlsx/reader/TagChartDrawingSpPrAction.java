/*
 * Passes shape property events to the DrawingML import handler registered under the DrawingML main
 * namespace. At the closing tag, once the handler has processed the element, it checks the
 * importer's current shape. If that shape has a line format with no line color defined, it sets a
 * fixed MSOColor as the line color.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import ax.bx.cx.Color2;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportHandler;

import org.xml.sax.Attributes;

class TagChartDrawingSpPrAction extends TagAction {
	
	private final DrawingMLChartDrawingImporter drawingMLChartDrawingImporter;
	public TagChartDrawingSpPrAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
		this.drawingMLChartDrawingImporter = drawingMLChartDrawingImporter;
		// Java sets the field initializer's null before the constructor body, so the handler
		// assigned here is the value that remains.
		this.drawingImportHandler = (DrawingMLImportHandler)drawingMLChartDrawingImporter.customHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main");
	}

    private DrawingMLImportHandler drawingImportHandler = null;
	
	@Override
	public void characters(char buf[], int offset, int len) {
		drawingImportHandler.charactersForNsHandler(buf, offset, len);
	}

	@Override
	public void end(String qname) {
		  // The handler must finish the element first, so that a line color defined in the element
		  // counts before the check below.
		  drawingImportHandler.end("http://schemas.openxmlformats.org/drawingml/2006/main", qname);
		// Use a scheme line color when the shape defines none.
        IShape shape = drawingMLChartDrawingImporter.shape;
        // Nothing is changed when there is no current shape, when the shape has no line format, or
        // when its line color is already defined.
        if (shape != null && shape. getLineFormat() != null &&
                !drawingMLChartDrawingImporter.shape.getLineFormat().isDefined(LineFormat. lineColor)) {
        		
        		// A constant line format is swapped for a new LineFormat(false), so the color
        		// below is set on that new instance rather than on the constant one.
        		if (drawingMLChartDrawingImporter.shape. getLineFormat(). isConstant()) {
        			drawingMLChartDrawingImporter.shape. setLineFormat(new LineFormat(false));
				}
        		
                MSOColor msocolor = new MSOColor(Color2.DEFAULT);
                msocolor.type = 8;
                msocolor.value = 64;
                drawingMLChartDrawingImporter.shape. getLineFormat(). setLineColor(msocolor);
		}
	}
	
	@Override
	public void start(String qname, Attributes atts) {
		  drawingImportHandler.start("http://schemas.openxmlformats.org/drawingml/2006/main", qname, atts);
	}
}
