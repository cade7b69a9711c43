package com.tf.spreadsheet.doc.format;

/**
 * One property that a differential format sets, named by its id (5 font colour, 24 font name,
 * 25 weight, 36 font size, 6 to 9 the top, bottom, left and right borders...).
 */
public abstract class FormatProperty {

    public final byte id;

    protected FormatProperty(byte id) {
        this.id = id;
    }
}
