package com.tf.spreadsheet.doc.format;

/**
 * A number format of a workbook: its code and its compiled form.
 */
public class NumberFormat2 {

    private String pattern;
    private byte[] compiled;

    public void set(String pattern, byte[] compiled) {
        this.pattern = pattern;
        this.compiled = compiled;
    }

    public String getPattern() {
        return pattern;
    }

    /** The compiled code; null when the code did not compile. */
    public byte[] getCompiled() {
        return compiled;
    }
}
