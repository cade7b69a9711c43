package com.tf.spreadsheet.doc.format;

/**
 * A short-valued property (weight, underline, script, number format id).
 */
public class FontStyleFormat extends FormatProperty {

    public final short value;

    public FontStyleFormat(byte id, short value) {
        super(id);
        this.value = value;
    }
}
