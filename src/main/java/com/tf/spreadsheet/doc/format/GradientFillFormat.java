/*
 * Carries a whole GradientFill object as the value of one differential-format property.
 */
package com.tf.spreadsheet.doc.format;

/**
 * The gradient fill property.
 */
public class GradientFillFormat extends FormatProperty {

    public final GradientFill value;

    public GradientFillFormat(byte id, GradientFill value) {
        super(id);
        this.value = value;
    }
}
