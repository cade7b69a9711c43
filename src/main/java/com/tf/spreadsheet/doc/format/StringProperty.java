package com.tf.spreadsheet.doc.format;

/**
 * A text-valued property (font name, number format code).
 */
public class StringProperty extends FormatProperty {

    public final String value;

    public StringProperty(byte id, String value) {
        super(id);
        this.value = value;
    }
}
