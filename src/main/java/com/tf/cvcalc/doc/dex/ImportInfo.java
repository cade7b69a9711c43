package com.tf.cvcalc.doc.dex;

/**
 * The settings that a file is imported with (for text files, TextImportInfo).
 */
public interface ImportInfo {
}
