/*
 * Converts a drawing anchor's row offset text into a fraction of the anchor row's height. It
 * stores the result in the spreadsheet importer's shared property, choosing the start or end
 * anchor by the importer's current parent element name.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.openxml.vml.im.CSS2UnitValue;

class TagRowOffAction extends StringTagAction {

    /**
     * Last parsed offsets in EMU; they are kept even when the row height is zero and nothing is
     * stored.
     */
    public short rowOffset1;
    public short rowOffset2;

    private final DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter;
    public TagRowOffAction(DrawingMLSpreadsheetImporter drawingMLSpreadsheetImporter) {
        this.drawingMLSpreadsheetImporter = drawingMLSpreadsheetImporter;
    }

    @Override
    public void handleString(String value) {
        // Parents other than from and to are ignored, so neither offset changes.
        if (drawingMLSpreadsheetImporter.getParent().equals("from")) {
         // Convert the string value to EMU value.
            try {
                rowOffset1 = (short) CSS2UnitValue.parseToUnit(value, CSS2UnitValue.Unit.emu);
            } catch (NumberFormatException e) {
                rowOffset1 = 0;
            }
            
         // Calculate the relative value.
            int rowHeight = this.drawingMLSpreadsheetImporter.sheet.getRowHeight(
            		this.drawingMLSpreadsheetImporter.property.fromRow,
            		1f,
            		true);
            // A zero height would divide by zero, so the previous fromRowOff is left untouched.
            if (rowHeight == 0) {
                return;
            } else {
                // The offset is scaled to 256ths of the row height. For example, an offset of 50
                // in a row of height 200 gives 50*256/200 = 64.
                this.drawingMLSpreadsheetImporter.property.fromRowOff = (short)(rowOffset1 * 256 / rowHeight);
            }
        } else if (this.drawingMLSpreadsheetImporter.getParent().equals("to")) {
         // Convert the string value to EMU value.
            try {
                rowOffset2 = (short) CSS2UnitValue.parseToUnit(value, CSS2UnitValue.Unit.emu);
            } catch (NumberFormatException e) {
                rowOffset2 = 0;
            }
            
         // Calculate the relative value.
            int rowHeight = this.drawingMLSpreadsheetImporter.sheet.getRowHeight(
            		this.drawingMLSpreadsheetImporter.property.toRow,
            		1f,
            		true);
            if (rowHeight == 0) {
                return;
            } else {
                this.drawingMLSpreadsheetImporter.property.toRowOff = (short)(rowOffset2 * 256 / rowHeight);
            }
        }    
    }

}
