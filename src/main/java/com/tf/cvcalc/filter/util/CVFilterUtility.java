package com.tf.cvcalc.filter.util;

import office.common.types.IntRect;
import app.shared.core.ByteSource;
import lib.common.core.Session;

import com.tf.common.util.UriUtil;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetModel;
import com.tf.io.PartInput;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Locale;

/**
 * Tells the type of a spreadsheet file, and turns a rectangle on a sheet into a cell anchor.
 */
public final class CVFilterUtility {

    /** The filter ids that the loaders give their formats. */
    private static final int XLSX = 254;
    private static final int CSV = 262;
    private static final int TSV = 263;

    private CVFilterUtility() {
    }

    /**
     * The filter id of the file: an Open XML workbook (a package with a workbook part) is xlsx,
     * a .csv file comma separated text and a .tsv or .txt file tab separated text. Any other file
     * (a BIFF workbook among them, which has no filter id of its own here) throws
     * IllegalArgumentException.
     */
    public static int getFilterID(String path, ByteSource contents, Session session) {
        try (InputStream in = contents.openStream()) {
            if (!UriUtil.isCompoundFile(in)) {
                PartInput input = openPackage(contents);
                if (input != null) {
                    try {
                        if (input.hasEntry("xl/workbook.xml")) {
                            return XLSX;
                        }
                    } finally {
                        input.close();
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String name = path == null ? "" : path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".csv")) {
            return CSV;
        }
        if (name.endsWith(".tsv") || name.endsWith(".txt")) {
            return TSV;
        }
        throw new IllegalArgumentException("not a spreadsheet file: " + path);
    }

    private static PartInput openPackage(ByteSource contents) {
        try {
            return PartInput.open(contents);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Whether the path names a spreadsheet template (.xlt, .xltx or .xltm). */
    public static boolean isTemplateFile(String path) {
        if (path == null) {
            return false;
        }
        String name = path.toLowerCase(Locale.ROOT);
        return name.endsWith(".xlt") || name.endsWith(".xltx") || name.endsWith(".xltm");
    }

    /**
     * The cell anchor of a rectangle in pixels (at scale 1) on the sheet: the cell under each
     * corner and the offset into it (1,024ths of the width, 256ths of the height).
     */
    public static SheetModel sheetToModel(Sheet sheet, IntRect range) {
        int[] left = columnAt(sheet, range.x);
        int[] right = columnAt(sheet, range.x + range.width);
        int[] top = rowAt(sheet, range.y);
        int[] bottom = rowAt(sheet, range.y + range.height);
        return new SheetModel(new CellAnchor(top[0], top[1], left[0], left[1], bottom[0], bottom[1], right[0], right[1]));
    }

    /** The column under x and the offset into it; the last column for an x beyond the sheet. */
    private static int[] columnAt(Sheet sheet, int x) {
        int max = sheet.getBook().getMaxColumnIndex();
        int start = 0;
        for (int col = 0; col < max; col++) {
            int end = SheetModel.xToPixel(col, col + 1, 0, sheet, 1f) + start;
            if (x < end) {
                return new int[] { col, end > start ? (x - start) * 1024 / (end - start) : 0 };
            }
            start = end;
        }
        return new int[] { max, 1023 };
    }

    /** The row under y and the offset into it; the last row for a y beyond the sheet. */
    private static int[] rowAt(Sheet sheet, int y) {
        int max = sheet.getBook().getMaxRowIndex();
        int start = 0;
        for (int row = 0; row < max; row++) {
            int end = SheetModel.yToPixel(row, row + 1, 0, sheet, 1f) + start;
            if (y < end) {
                return new int[] { row, end > start ? (y - start) * 256 / (end - start) : 0 };
            }
            start = end;
        }
        return new int[] { max, 255 };
    }
}
