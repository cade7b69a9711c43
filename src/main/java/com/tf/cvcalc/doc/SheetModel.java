package com.tf.cvcalc.doc;

import com.tf.drawing.IBounds;
import com.tf.spreadsheet.doc.Row;
import com.tf.spreadsheet.doc.SheetRef;

import java.io.Serializable;

/**
 * The bounds of a shape that is anchored to the cells of its sheet.
 */
public class SheetModel implements IBounds, Serializable {

    /** Pixels of one character of column width (the default font's digit). */
    private static final int CHARACTER_PIXELS = 7;
    /** Twips in one pixel. */
    private static final int TWIPS_PER_PIXEL = 15;

    public CellAnchor anchor;

    public SheetModel(CellAnchor anchor) {
        this.anchor = anchor;
    }

    /**
     * The distance in pixels, at the scale, from the left of column fromCol to the point at
     * offset (in 1,024ths of the width) into column col.
     */
    public static int xToPixel(int fromCol, int col, int offset, SheetRef sheet, float scale) {
        float x = 0;
        for (int c = fromCol; c < col; c++) {
            x += columnWidth(sheet, c);
        }
        x += columnWidth(sheet, col) * offset / 1024f;
        return Math.round(x * scale);
    }

    /**
     * The distance in pixels, at the scale, from the top of row fromRow to the point at offset
     * (in 256ths of the height) into row row.
     */
    public static int yToPixel(int fromRow, int row, int offset, SheetRef sheet, float scale) {
        float y = 0;
        for (int r = fromRow; r < row; r++) {
            y += rowHeight(sheet, r);
        }
        y += rowHeight(sheet, row) * offset / 256f;
        return Math.round(y * scale);
    }

    private static float columnWidth(SheetRef sheet, int col) {
        return sheet.getColumnInfoTable().getColumnInfo(col).getWidth() * CHARACTER_PIXELS / 256f;
    }

    private static float rowHeight(SheetRef sheet, int row) {
        short height = -1;
        if (row < sheet.getRowCount()) {
            Row r = sheet.getRow(row);
            height = r.getHeight();
        }
        if (height < 0) {
            height = sheet.getDefaultRowHeight();
        }
        return height / (float) TWIPS_PER_PIXEL;
    }
}
