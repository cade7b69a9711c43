package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.SheetRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The manual page breaks of a sheet between rows, or between columns.
 */
public class PageBreaks {

    private final List<BreakRange> breaks = new ArrayList<>();

    /**
     * Adds a break, keeping them in order; a break that is there already is not added twice.
     *
     * @param rowBreak whether it breaks between rows (else between columns)
     */
    public void addBreak(SheetRef sheet, BreakRange range, boolean rowBreak) {
        int i = 0;
        while (i < breaks.size() && breaks.get(i).id < range.id) {
            i++;
        }
        if (i < breaks.size() && breaks.get(i).id == range.id) {
            return;
        }
        breaks.add(i, range);
    }

    public int size() {
        return breaks.size();
    }

    public BreakRange get(int index) {
        return breaks.get(index);
    }
}
