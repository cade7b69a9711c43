package com.tf.spreadsheet.doc.format;

import java.util.ArrayList;
import java.util.List;

/**
 * A differential format, which conditional formats and tables lay over a cell's own format: only
 * the properties it sets. Extra properties are those that the binary format keeps apart
 * (gradient fills, font schemes).
 */
public class DifferentialCellFormat {

    private final List<FormatProperty> formats = new ArrayList<>();
    private final List<FormatProperty> extraFormats = new ArrayList<>();

    public void addFormat(FormatProperty format) {
        formats.add(format);
    }

    /** Adds the extra property, replacing one with the same id. */
    public void addExtraFormat(FormatProperty format) {
        extraFormats.removeIf(f -> f.id == format.id);
        extraFormats.add(format);
    }

    /** The property with the id; null when the format does not set it. */
    public FormatProperty getFormat(byte id) {
        for (FormatProperty f : formats) {
            if (f.id == id) {
                return f;
            }
        }
        for (FormatProperty f : extraFormats) {
            if (f.id == id) {
                return f;
            }
        }
        return null;
    }
}
