package com.tf.spreadsheet.dex;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;

/**
 * Reads a workbook's theme part.
 */
public interface ThemeImporter {

    boolean doImport();

    /** The theme read; null before doImport. */
    DrawingMLTheme getTheme();
}
