package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingImportHandler;

import org.xml.sax.Attributes;

/**
 * The action for the c:txBody. The nested tags are passed on to the DrawingML import handler.
 */
class TagTxBodyAction extends TagAction {
    /** A stored object. */
    private final DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter;
    private DrawingImportHandler drawingImportHandler = null;

    /**
    * Creates a new object.
    * @param drawingMLSpreadsheetImporter the stored objects
    */
    public TagTxBodyAction (DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter) {
        // This importer must already hold the DrawingML namespace handler, since the constructor
        // fetches it from customHandlers.
        this.drawingMLSpreadsheetImporter = drawingMLSpreadsheetImporter;
        // The handler is fetched once; if none is registered for this namespace it stays null and
        // every callback would fail.
        this.drawingImportHandler = (DrawingImportHandler) this.drawingMLSpreadsheetImporter.customHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void characters (char[] text, int start, int length) {
        // Text is forwarded as the DrawingML handler's own, so it builds the text body from these
        // tags.
        drawingImportHandler.charactersForNsHandler(text, start, length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void end (String endTagname) {
        drawingImportHandler.end("http://schemas.openxmlformats.org/drawingml/2006/main", endTagname);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start (String tagname, Attributes attrs) {
        // Nested tags are passed on under the DrawingML namespace, so that handler parses them as
        // its own elements.
        drawingImportHandler.start("http://schemas.openxmlformats.org/drawingml/2006/main", tagname, attrs);
    }
}
