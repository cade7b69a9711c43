package com.tf.spreadsheet.doc.format;

/**
 * The codes that cell formats use.
 */
public interface FormatConstants {

    /**
     * The colour scheme index (ColorSchemeKey's order) of each theme colour index of a
     * spreadsheet: lt1, dk1, lt2, dk2, the six accents, hlink and folHlink.
     */
    int[] THEME_INDEX_MAP = { 13, 12, 15, 14, 4, 5, 8, 9, 10, 11, 6, 7 };
}
