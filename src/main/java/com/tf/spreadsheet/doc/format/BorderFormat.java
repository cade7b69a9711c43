package com.tf.spreadsheet.doc.format;

import com.tf.spreadsheet.doc.util.ColorValue;

/**
 * A border property: its colour and line style.
 */
public class BorderFormat extends FormatProperty {

    public final ColorValue color;
    public final byte style;

    public BorderFormat(byte id, ColorValue color, byte style) {
        super(id);
        this.color = color;
        this.style = style;
    }
}
