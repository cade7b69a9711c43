package com.tf.spreadsheet.doc;

import java.util.ArrayList;

/**
 * The workbook's shared strings, which string cells name by index.
 */
public class SharedStringTable {

    private final ArrayList<SharedString> items = new ArrayList<>();

    /** Adds the string at the end and returns its index. */
    public int add(SharedString item) {
        items.add(item);
        return items.size() - 1;
    }

    /** Puts the string at index, growing the table with empty strings where needed. */
    public void set(int index, SharedString item) {
        while (items.size() <= index) {
            items.add(null);
        }
        items.set(index, item);
    }

    public SharedString get(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** The text of the string at index; null where there is none. */
    public String getText(int index) {
        SharedString item = get(index);
        return item == null ? null : item.text;
    }

    /** Makes room for the count of unique strings that the part declares. */
    public void setUniqueCount(int count) {
        items.ensureCapacity(count);
    }

    public int size() {
        return items.size();
    }
}
