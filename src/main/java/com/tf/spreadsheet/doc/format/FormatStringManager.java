package com.tf.spreadsheet.doc.format;

import java.util.HashMap;
import java.util.Map;

/**
 * The number formats of a workbook by their id; ids below 164 are the built-in formats.
 */
public class FormatStringManager {

    private final Map<Integer, NumberFormat2> formats = new HashMap<>();
    private short nextIndex = 164;

    /** The id that the next format of the book's own takes. */
    public short getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = (short) nextIndex;
    }

    /** Adds a format of the book's own under the next id, and gives that id. */
    public short addFormat(NumberFormat2 format) {
        short id = nextIndex++;
        formats.put((int) id, format);
        return id;
    }

    public void put(int id, NumberFormat2 format) {
        formats.put(id, format);
    }

    /** The format with the id; null when the book defines none under it. */
    public NumberFormat2 get(int id) {
        return formats.get(id);
    }
}
