package com.tf.spreadsheet.doc.format;

/**
 * The codes that cell formats use.
 */
public interface FormatConstants {
}
