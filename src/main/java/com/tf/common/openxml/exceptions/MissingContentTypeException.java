package com.tf.common.openxml.exceptions;

/**
 * A relationship type that a part needs is missing from the package.
 */
public class MissingContentTypeException extends Exception {

    public MissingContentTypeException() {
    }

    public MissingContentTypeException(String message) {
        super(message);
    }
}
