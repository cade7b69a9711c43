package com.tf.spreadsheet.doc.format;

/**
 * The stops of the gradient fill.
 */
public class GradientStopsFormat extends FormatProperty {

    public final java.util.List<GradientStop> value;

    public GradientStopsFormat(byte id, java.util.List<GradientStop> value) {
        super(id);
        this.value = value;
    }
}
