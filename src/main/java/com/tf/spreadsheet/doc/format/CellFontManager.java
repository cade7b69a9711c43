package com.tf.spreadsheet.doc.format;

/**
 * The fonts of a workbook; font 0 is the book's default font.
 */
public class CellFontManager extends FormatList<CellFont> {

    public String defaultFontName = "Calibri";

    public CellFontManager() {
        add(new CellFont(defaultFontName, 11.0F, (byte) 56, false, false, (byte) 0, false, (byte) 0, (byte) 2));
    }

    public CellFont getFont(int index) {
        return get(index);
    }

    public int addFont(CellFont font) {
        return add(font);
    }
}
