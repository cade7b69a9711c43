package com.tf.show.filter;

/**
 * The kind of a presentation file: the legacy binary (OLE2) format or an Office Open XML package.
 */
public enum FileFormat {
    LEGACY,
    OOXML,
    UNKNOWN
}
