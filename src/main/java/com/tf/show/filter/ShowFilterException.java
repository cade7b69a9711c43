package com.tf.show.filter;

/**
 * A failure to read or write a presentation, with its code (1002 not a presentation, 1003 an
 * unsupported version, 1004 encrypted, 1006 a read error, 1104 an encrypted file with no
 * presentation stream).
 */
public class ShowFilterException extends Exception {

    public int errorCode;

    public ShowFilterException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ShowFilterException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
