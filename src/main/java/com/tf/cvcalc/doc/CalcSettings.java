package com.tf.cvcalc.doc;

/**
 * A book's settings in the viewer: the encoding that its text files are read in (null for the
 * locale's).
 */
public class CalcSettings {

    public final Workbook book;
    public String encoding;

    public CalcSettings(Workbook book) {
        this.book = book;
    }
}
