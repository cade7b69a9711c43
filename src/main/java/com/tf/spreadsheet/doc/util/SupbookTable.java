package com.tf.spreadsheet.doc.util;

import com.tf.spreadsheet.doc.Supbook;

import java.util.ArrayList;
import java.util.List;

/**
 * The books that a workbook's formulas refer to, in the order the file lists them.
 */
public class SupbookTable {

    private final List<Supbook> supbooks = new ArrayList<>();

    public int add(Supbook supbook) {
        supbooks.add(supbook);
        return supbooks.size() - 1;
    }

    public Supbook get(int index) {
        return supbooks.get(index);
    }

    public int size() {
        return supbooks.size();
    }
}
