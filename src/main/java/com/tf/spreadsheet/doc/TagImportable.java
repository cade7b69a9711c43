package com.tf.spreadsheet.doc;

/**
 * A part that can be read a piece at a time: up to the entry at index, then on from there.
 */
public interface TagImportable {

    /** Whether the part has anything to read. */
    boolean hasData();

    /** Reads the part up to the entry at index. */
    void parsePartly(int index);
}
