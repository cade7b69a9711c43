package com.tf.spreadsheet.doc;

import com.tf.spreadsheet.doc.text.TextRun;

/**
 * A text as the binary format stores it: its characters, its runs (null for plain text), its
 * option flags and, for a file name, how the path is written (1 an absolute path, 2 from the
 * root of the book's drive, -1 relative).
 */
public class UniString {

    public final String text;
    public final TextRun[] runs;
    public final int options;
    public final int refKind;

    public UniString(String text, TextRun[] runs, int options, int refKind) {
        this.text = text;
        this.runs = runs;
        this.options = options;
        this.refKind = refKind;
    }

    @Override
    public String toString() {
        return text;
    }
}
