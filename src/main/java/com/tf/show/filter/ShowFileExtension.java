package com.tf.show.filter;

import java.util.Locale;

/**
 * The file name extensions of presentations, each with the format its files are in: a plain
 * presentation, a template (pot) and a show that opens playing (pps), in the legacy binary format
 * and as Office Open XML packages.
 */
public enum ShowFileExtension {
    PPT("ppt", FileFormat.LEGACY),
    POT("pot", FileFormat.LEGACY),
    PPS("pps", FileFormat.LEGACY),
    PPTX("pptx", FileFormat.OOXML),
    POTX("potx", FileFormat.OOXML),
    PPSX("ppsx", FileFormat.OOXML),
    UNKNOWN("", FileFormat.UNKNOWN);

    public final String extension;
    public final FileFormat format;

    ShowFileExtension(String extension, FileFormat format) {
        this.extension = extension;
        this.format = format;
    }

    /** The extension of the name, in any case; UNKNOWN for a name with none of these. */
    public static ShowFileExtension fromFileName(String fileName) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
                for (ShowFileExtension value : values()) {
                    if (value != UNKNOWN && value.extension.equals(extension)) {
                        return value;
                    }
                }
            }
        }
        return UNKNOWN;
    }
}
