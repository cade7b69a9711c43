package com.tf.spreadsheet.doc.format;

/**
 * A byte-valued property (pattern type, italic, strike, alignment...).
 */
public class FlagFormat extends FormatProperty {

    public final byte value;

    public FlagFormat(byte id, byte value) {
        super(id);
        this.value = value;
    }
}
