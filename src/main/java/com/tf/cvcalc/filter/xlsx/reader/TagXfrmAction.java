/*
 * Forwards every start, text and end event it receives to the DrawingML handler registered on the
 * spreadsheet importer, always passing the DrawingML main namespace URI whatever the element's own
 * namespace.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingImportHandler;

import org.xml.sax.Attributes;

class TagXfrmAction extends TagAction {
  private final DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter;

  private DrawingImportHandler drawingImportHandler = null;

  public TagXfrmAction(DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter) {
    this.drawingMLSpreadsheetImporter = drawingMLSpreadsheetImporter;

    // The handler is looked up once here, so it must be registered under this URI before the
    // action is constructed; otherwise every later event dereferences null.
    this.drawingImportHandler =
        (DrawingImportHandler) drawingMLSpreadsheetImporter.customHandlers
            .get("http://schemas.openxmlformats.org/drawingml/2006/main");
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    drawingImportHandler.charactersForNsHandler(ch, start, length);
  }

  @Override
  public void end(String localName) {
    String uri = "http://schemas.openxmlformats.org/drawingml/2006/main";
    drawingImportHandler.end(uri, localName);
  }

  @Override
  public void start(String localName, Attributes attrs) {
    String uri = "http://schemas.openxmlformats.org/drawingml/2006/main";
    drawingImportHandler.start(uri, localName, attrs);
  }
}
