package com.tf.spreadsheet.doc.format;

/**
 * An int-valued property (the font size).
 */
public class FontSizeFormat extends FormatProperty {

    public final int value;

    public FontSizeFormat(byte id, int value) {
        super(id);
        this.value = value;
    }
}
