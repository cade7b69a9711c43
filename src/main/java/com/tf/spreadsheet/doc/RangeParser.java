package com.tf.spreadsheet.doc;

/**
 * Reads cell references in the A1 form ("B3", "$B$3", "A1:C4", "A:A", "2:2") into ranges.
 */
public final class RangeParser {

    private RangeParser() {
    }

    /**
     * Reads the reference into range. A whole column runs over all rows, a whole row over all
     * columns of the sheet. baseRow and baseCol are where a relative reference is read from; A1
     * references name their cells absolutely, so they do not move them.
     *
     * @return whether the text is a reference
     */
    public static boolean parse(SheetRef sheet, CellRange range, int baseRow, int baseCol, String text, boolean r1c1) {
        String ref = text.trim();
        int bang = ref.lastIndexOf('!');
        if (bang >= 0) {
            ref = ref.substring(bang + 1);
        }
        int colon = ref.indexOf(':');
        int[] first = parseCell(colon < 0 ? ref : ref.substring(0, colon));
        int[] last = colon < 0 ? first : parseCell(ref.substring(colon + 1));
        if (first == null || last == null) {
            return false;
        }
        int maxRow = sheet.getBook().getMaxRowIndex();
        int maxCol = sheet.getBook().getMaxColumnIndex();
        range.set(first[0] < 0 ? 0 : first[0], first[1] < 0 ? 0 : first[1],
                last[0] < 0 ? maxRow : last[0], last[1] < 0 ? maxCol : last[1]);
        return true;
    }

    /** {row, col}, 0-based, -1 for a part that is not written; null when it is no reference. */
    private static int[] parseCell(String cell) {
        int i = 0;
        int n = cell.length();
        if (i < n && cell.charAt(i) == '$') {
            i++;
        }
        int col = 0;
        int start = i;
        while (i < n && Character.isLetter(cell.charAt(i))) {
            col = col * 26 + (Character.toUpperCase(cell.charAt(i)) - 'A' + 1);
            i++;
        }
        boolean hasCol = i > start;
        if (i < n && cell.charAt(i) == '$') {
            i++;
        }
        int row = 0;
        start = i;
        while (i < n && Character.isDigit(cell.charAt(i))) {
            row = row * 10 + (cell.charAt(i) - '0');
            i++;
        }
        boolean hasRow = i > start;
        if (i != n || (!hasCol && !hasRow)) {
            return null;
        }
        return new int[] { hasRow ? row - 1 : -1, hasCol ? col - 1 : -1 };
    }
}
