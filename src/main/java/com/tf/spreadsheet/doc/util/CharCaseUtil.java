package com.tf.spreadsheet.doc.util;

/**
 * Folds the full-width forms that East Asian input methods type into the plain ASCII characters
 * that format codes are written in.
 */
public final class CharCaseUtil {

    private CharCaseUtil() {
    }

    /** A full-width ASCII form (U+FF01 to U+FF5E) or the ideographic space becomes its ASCII character. */
    public static char normalizeChar(char ch) {
        if (ch >= '\uFF01' && ch <= '\uFF5E') {
            return (char) (ch - 0xFEE0);
        }
        if (ch == '\u3000') {
            return ' ';
        }
        return ch;
    }
}
