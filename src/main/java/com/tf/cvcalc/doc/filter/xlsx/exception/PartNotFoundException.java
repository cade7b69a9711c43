package com.tf.cvcalc.doc.filter.xlsx.exception;

/**
 * A part that a package's relationships name is not in the package.
 */
public class PartNotFoundException extends Exception {

    public PartNotFoundException() {
    }

    public PartNotFoundException(String message) {
        super(message);
    }
}
