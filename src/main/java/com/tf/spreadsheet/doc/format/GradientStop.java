package com.tf.spreadsheet.doc.format;

import com.tf.spreadsheet.doc.util.ColorValue;

/**
 * A colour of a gradient fill at its position (0 to 1) along the gradient.
 */
public class GradientStop {

    public final ColorValue color;
    public final double position;

    public GradientStop(ColorValue color, double position) {
        this.color = color;
        this.position = position;
    }
}
