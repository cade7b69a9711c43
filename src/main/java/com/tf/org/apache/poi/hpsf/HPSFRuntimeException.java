/*
 * Unchecked HPSF exception that can carry a reason in a public field instead of as the standard
 * cause, so getCause does not report it. Printing a stack trace prints this exception and then,
 * when reason is set, a Caused by: line followed by the reason's own trace.
 */
package com.tf.org.apache.poi.hpsf;

import java.io.PrintStream;
import java.io.PrintWriter;

public class HPSFRuntimeException extends RuntimeException {

    public HPSFRuntimeException() {
        
    }

    public HPSFRuntimeException(String s) {
        super(s);
    }

    public HPSFRuntimeException(Throwable reason) {
        this.reason = reason;
    }

    public void printStackTrace() {
        printStackTrace(System.err);
    }

    public void printStackTrace(PrintStream s) {
        Throwable theReason = reason;
        super.printStackTrace(s);
        if (theReason != null) {
            s.println("Caused by:");
            theReason.printStackTrace(s);
        }
    }

    public void printStackTrace(PrintWriter s) {
        Throwable theReason = reason;
        super.printStackTrace(s);
        if (theReason != null) {
            s.println("Caused by:");
            theReason.printStackTrace(s);
        }
    }

    public Throwable reason;
}
