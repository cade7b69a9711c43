package com.tf.cvcalc.doc.exception;

/**
 * The password given for an encrypted document is not its password.
 */
public class IllegalPasswordException extends Exception {

    public IllegalPasswordException(String password) {
        super("wrong password");
    }
}
