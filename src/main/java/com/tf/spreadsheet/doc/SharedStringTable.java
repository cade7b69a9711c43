package com.tf.spreadsheet.doc;

import java.util.ArrayList;

/**
 * The workbook's shared strings, which string cells name by index.
 */
public class SharedStringTable {

    private final ArrayList<SharedString> items = new ArrayList<>();
    /** The part that reads a string when it is first asked for; null when all are read. */
    private TagImportable partReader;

    public void setPartReader(TagImportable partReader) {
        this.partReader = partReader;
    }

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

    /** The string at index, read from the part reader first when it is not read yet. */
    public SharedString get(int index) {
        if (index < 0) {
            return null;
        }
        if ((index >= items.size() || items.get(index) == null) && partReader != null) {
            partReader.parsePartly(index);
        }
        return index < items.size() ? items.get(index) : null;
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
