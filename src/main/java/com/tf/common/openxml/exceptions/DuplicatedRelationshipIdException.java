package com.tf.common.openxml.exceptions;

/**
 * Two relationships of one part have the same id.
 */
public class DuplicatedRelationshipIdException extends Exception {

    public DuplicatedRelationshipIdException() {
    }

    public DuplicatedRelationshipIdException(String message) {
        super(message);
    }
}
