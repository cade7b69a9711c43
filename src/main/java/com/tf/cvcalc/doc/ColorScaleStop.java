package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.util.ColorValue;

/**
 * A colour of a colour scale at its position (0 to 1).
 */
public class ColorScaleStop {

    public final ColorValue color;
    public double position;

    public ColorScaleStop(ColorValue color) {
        this.color = color;
    }
}
