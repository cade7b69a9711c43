package com.tf.common.openxml.exceptions;

/**
 * A content type that is not written as "type/subtype".
 */
public class InvalidContentTypeException extends Exception {

    public InvalidContentTypeException(String message) {
        super(message);
    }
}
