package com.tf.spreadsheet.doc;

import com.tf.spreadsheet.doc.format.CellFont;

import java.util.ArrayList;
import java.util.List;

/**
 * The column settings of a sheet, and the width of the columns that have none.
 */
public class ColumnInfoTable {

    /** A width in characters times this is a column width in 1/256 of a character. */
    public float widthScale = 256;
    /** The width of a column that is written as zero wide. */
    public short zeroWidth = 0;

    private final List<ColumnInfo> infos = new ArrayList<>();
    private short defaultColumnWidth = 8;
    private CellFont defaultFont;

    public void addColumnInfo(ColumnInfo info) {
        infos.add(info);
    }

    /** The settings of the column; a new default one, kept in the table, when it has none. */
    public ColumnInfo getColumnInfo(int col) {
        for (ColumnInfo info : infos) {
            if (info.contains(col)) {
                return info;
            }
        }
        ColumnInfo info = new ColumnInfo(col, col, (short) (defaultColumnWidth * widthScale), (short) 0);
        infos.add(info);
        return info;
    }

    /** The default width in characters. */
    public short getDefaultColumnWidth() {
        return defaultColumnWidth;
    }

    public void setDefaultColumnWidth(short width) {
        this.defaultColumnWidth = width;
    }

    public CellFont getDefaultFont() {
        return defaultFont;
    }

    public void setDefaultFont(CellFont font) {
        this.defaultFont = font;
    }
}
