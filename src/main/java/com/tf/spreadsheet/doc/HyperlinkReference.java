package com.tf.spreadsheet.doc;

import com.tf.spreadsheet.doc.formula.FormulaErrors;

/**
 * The cell that a link stands on, whose text a link shows when it has no text of its own.
 */
public class HyperlinkReference {

    private final SheetRef sheet;
    private final int row;
    private final int col;

    public HyperlinkReference(SheetRef sheet, int row, int col) {
        this.sheet = sheet;
        this.row = row;
        this.col = col;
    }

    /** The cell's value as text; an empty text for an empty cell. */
    public String format(WorkbookPart book) {
        Object value = sheet.getCell(row, col).getValue();
        if (value == null) {
            return "";
        }
        if (value instanceof Byte) {
            return FormulaErrors.getErrorText((Byte) value);
        }
        if (value instanceof Double) {
            double d = (Double) value;
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "TRUE" : "FALSE";
        }
        return value.toString();
    }
}
