package com.tf.spreadsheet.doc.format;

/**
 * Text helpers of the format code.
 */
public final class FormatUtil {

    private FormatUtil() {
    }

    /** The text with every occurrence of from replaced by to. */
    public static String replaceString(String text, String from, String to) {
        return text.replace(from, to);
    }
}
