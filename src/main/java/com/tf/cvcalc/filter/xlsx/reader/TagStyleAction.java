/*
 * Forwards style elements to the shared DrawingML import handler. When each element closes, it
 * rebuilds the importer's default font so the font color follows the fontRef entry of the style
 * map. Start and character events go straight to the handler; only end does extra work, after the
 * handler has seen the event.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import ax.bx.cx.Color2;

import com.tf.drawing.StyleType;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportHandler;
import com.tf.spreadsheet.doc.format.CellFont;

import org.xml.sax.Attributes;

class TagStyleAction extends TagAction {
    private final DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter;

    public TagStyleAction(final DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter) {
        this.drawingMLSpreadsheetImporter = drawingMLSpreadsheetImporter;
        this.drawingImportHandler = (DrawingMLImportHandler) this.drawingMLSpreadsheetImporter.customHandlers
            .get("http://schemas.openxmlformats.org/drawingml/2006/main");

    }

    /**
     * The null initializer runs before the constructor, so the field keeps the handler found by
     * the constructor's lookup.
     */
    private DrawingMLImportHandler drawingImportHandler = null;

    @Override
    public void characters(final char[] ch, final int start, final int length) {
        this.drawingImportHandler.charactersForNsHandler(ch, start, length);
    }

    @Override
    public void end(final String localName) {
        this.drawingImportHandler.end("http://schemas.openxmlformats.org/drawingml/2006/main", localName);

        // With no style map, or no fontRef entry in it, the existing default font is kept.
        if (this.drawingMLSpreadsheetImporter.styleMap != null) {
            if (this.drawingMLSpreadsheetImporter.styleMap.containsKey(StyleType.fontRef)) {
                // The fontRef color is resolved against the sheet into a Color2, then turned into
                // an index in the book's color table.
                final Color2 c = XlsxReadUtil
                    .getMSORGBColor(
                        this.drawingMLSpreadsheetImporter.styleMap.get(StyleType.fontRef).color,
                        this.drawingMLSpreadsheetImporter.sheet)
                    .toColor(this.drawingMLSpreadsheetImporter.sheet, 255);

                // The new CellFont copies name, size, bold, italic, underline, strikeout and
                // character set from the old default and changes only the color index.
                this.drawingMLSpreadsheetImporter.defaultFont =
                    new CellFont(this.drawingMLSpreadsheetImporter.defaultFont.name,
                        this.drawingMLSpreadsheetImporter.defaultFont.size, this.drawingMLSpreadsheetImporter.sheet
                            .getBook().getColorTable().getColorIndex(c), this.drawingMLSpreadsheetImporter.defaultFont
                            .getBold(), this.drawingMLSpreadsheetImporter.defaultFont.getItalic(),
                        this.drawingMLSpreadsheetImporter.defaultFont.getUnderline(),
                        this.drawingMLSpreadsheetImporter.defaultFont
                            .getStrikeout(), this.drawingMLSpreadsheetImporter.defaultFont.charSet);
            }
        }
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        this.drawingImportHandler.start("http://schemas.openxmlformats.org/drawingml/2006/main", localName, attributes);
    }
}
