package com.tf.spreadsheet.doc;

import com.tf.spreadsheet.doc.text.TextRun;

/**
 * One entry of the shared string table: its text and, for rich text, its runs (null otherwise).
 */
public class SharedString {

    public final String text;
    public TextRun[] runs;

    public SharedString(String text, TextRun[] runs) {
        this.text = text;
        this.runs = runs;
    }

    @Override
    public String toString() {
        return text;
    }
}
