package com.tf.spreadsheet.doc.format;

import com.tf.spreadsheet.doc.util.ColorValue;

/**
 * A colour property (pattern, fill and font colours).
 */
public class ColorFormat extends FormatProperty {

    public final ColorValue value;

    public ColorFormat(byte id, ColorValue value) {
        super(id);
        this.value = value;
    }
}
