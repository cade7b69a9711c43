package com.tf.spreadsheet.doc.format;

/**
 * A number format code that does not compile.
 */
public class FormatException extends Exception {

    public FormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
