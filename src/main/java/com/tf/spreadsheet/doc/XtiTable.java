package com.tf.spreadsheet.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet references of a workbook's formulas, which formulas name by index.
 */
public class XtiTable {

    private final List<XtiRef> refs = new ArrayList<>();

    /** The index of the reference, added when the table does not hold it yet. */
    public int addXti(XtiRef ref) {
        int index = refs.indexOf(ref);
        if (index >= 0) {
            return index;
        }
        refs.add(ref);
        return refs.size() - 1;
    }

    public XtiRef get(int index) {
        return refs.get(index);
    }
}
