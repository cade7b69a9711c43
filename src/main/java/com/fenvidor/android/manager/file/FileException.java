/*
 * Checked exception that carries an integer error code, optionally wrapping a cause; the code
 * defaults to 0.
 */
package com.fenvidor.android.manager.file;

public class FileException extends Exception {
    public int mErrorCode = 0;

    public FileException(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public FileException(Throwable cause, int errorCode) {
        super(cause);
        this.mErrorCode = errorCode;
    }
}
