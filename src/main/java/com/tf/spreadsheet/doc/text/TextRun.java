package com.tf.spreadsheet.doc.text;

/**
 * A run of formatted text: from the character index start on, the text takes the font at
 * fontIndex.
 */
public class TextRun {

    public short start;
    public short fontIndex;

    public TextRun(short start, short fontIndex) {
        this.start = start;
        this.fontIndex = fontIndex;
    }
}
