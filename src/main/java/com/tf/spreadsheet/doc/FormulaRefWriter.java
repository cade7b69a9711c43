package com.tf.spreadsheet.doc;

/**
 * Writes the column and row parts of cell references in the A1 form.
 */
public final class FormulaRefWriter {

    private FormulaRefWriter() {
    }

    /**
     * Appends the column's letters ("A", "AB"), after a '$' when absolute. In the R1C1 form (a1
     * unset) it appends "C" and the column number, relative to base unless absolute.
     */
    public static void appendColumn(StringBuffer sb, int col, boolean a1, boolean absolute, int base) {
        if (!a1) {
            sb.append('C').append(absolute ? Integer.toString(col + 1) : "[" + (col - base) + "]");
            return;
        }
        if (absolute) {
            sb.append('$');
        }
        StringBuilder letters = new StringBuilder();
        for (int c = col + 1; c > 0; c = (c - 1) / 26) {
            letters.insert(0, (char) ('A' + (c - 1) % 26));
        }
        sb.append(letters);
    }

    /** Appends the row's number (1-based), as appendColumn does the column. */
    public static void appendRow(StringBuffer sb, int row, boolean a1, boolean absolute, int base) {
        if (!a1) {
            sb.append('R').append(absolute ? Integer.toString(row + 1) : "[" + (row - base) + "]");
            return;
        }
        if (absolute) {
            sb.append('$');
        }
        sb.append(row + 1);
    }
}
