package com.tf.spreadsheet.doc.util;

/**
 * A colour as a format keeps it: automatic (type 0), a palette index (type 1) or an RGB value
 * (type 2), lightened or darkened by its tint (-1 to 1).
 */
public class ColorValue {

    public final int type;
    public final int value;
    public final double tint;

    public ColorValue(int type, int value) {
        this(type, value, 0d);
    }

    public ColorValue(int type, int value, double tint) {
        this.type = type;
        this.value = value;
        this.tint = tint;
    }
}
