package com.tf.spreadsheet.doc;

import java.util.HashMap;
import java.util.Map;

/**
 * A book that formulas refer to: the workbook itself, or an external book with its file name,
 * sheet names and the cached values of its cells.
 */
public class Supbook {

    public final WorkbookPart book;
    public boolean selfReference;
    public UniString fileName;
    public String[] tabNames;
    /** The cached cells of each external sheet, by the sheet's index. */
    public final Map<Integer, Crn[]> sheetCrns = new HashMap<>();
    private final Map<Integer, SheetRef> externSheets = new HashMap<>();

    public Supbook(WorkbookPart book, int sheetCount) {
        this.book = book;
        this.tabNames = new String[sheetCount];
    }

    public void setSheetNames(String[] names) {
        this.tabNames = names;
    }

    /** The book's file name; null for the workbook itself. */
    public String getName() {
        return fileName == null ? null : fileName.text;
    }

    /** Keeps the cached cells of the external sheet at index. */
    public void addExternSheet(int index, SheetRef sheet) {
        externSheets.put(index, sheet);
    }

    public SheetRef getExternSheet(int index) {
        return externSheets.get(index);
    }
}
