package com.tf.spreadsheet.filter;

/**
 * Loading a file failed; the code tells why (2: no file given, 3: the file could not be read).
 */
public class ConversionException extends Exception {

    public final int code;

    public ConversionException(int code) {
        this(code, null, null);
    }

    public ConversionException(int code, String message, Throwable cause) {
        super(message != null ? message : "conversion failed: " + code, cause);
        this.code = code;
    }
}
