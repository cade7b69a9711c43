/*
 * Passes every start, end and character event of its element, unchanged, to the DrawingML import
 * handler registered under the DrawingML main namespace URI. Shape properties are therefore parsed
 * by that shared handler rather than here.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingMLImportHandler;

import org.xml.sax.Attributes;

class TagSpPrAction extends TagAction {
    private final DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter;

    public TagSpPrAction(final DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter) {
        this.drawingMLSpreadsheetImporter = drawingMLSpreadsheetImporter;
        this.drawingImportHandler = (DrawingMLImportHandler) this.drawingMLSpreadsheetImporter.customHandlers
            .get("http://schemas.openxmlformats.org/drawingml/2006/main");

    }

    /**
     * Field initializers run before the constructor body, so this null is overwritten by the
     * constructor's handler lookup and not the other way round.
     */
    private DrawingMLImportHandler drawingImportHandler = null;

    @Override
    public void characters(final char[] ch, final int start, final int length) {
        this.drawingImportHandler.charactersForNsHandler(ch, start, length);
    }

    @Override
    public void end(final String localName) {
        this.drawingImportHandler.end("http://schemas.openxmlformats.org/drawingml/2006/main", localName);
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        this.drawingImportHandler.start("http://schemas.openxmlformats.org/drawingml/2006/main", localName, attributes);
    }
}
