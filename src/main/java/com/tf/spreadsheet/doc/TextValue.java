package com.tf.spreadsheet.doc;

/**
 * The text value of a cell.
 */
public class TextValue {

    public final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
