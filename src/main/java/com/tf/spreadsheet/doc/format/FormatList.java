package com.tf.spreadsheet.doc.format;

import java.util.ArrayList;

/**
 * A workbook's table of fonts or formats, which cells and runs name by index.
 */
public class FormatList<T> {

    protected final ArrayList<T> items = new ArrayList<>();

    /** Adds the item at the end and returns its index. */
    public int add(T item) {
        items.add(item);
        return items.size() - 1;
    }

    /** The item at index; null where there is none. */
    public T get(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** The index of an equal item; -1 when there is none. */
    public int indexOf(T item) {
        return items.indexOf(item);
    }

    /** Keeps the first count items and drops the rest. */
    public void truncate(int count) {
        while (items.size() > count) {
            items.remove(items.size() - 1);
        }
    }

    public int size() {
        return items.size();
    }
}
