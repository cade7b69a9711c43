package com.tf.cvcalc.doc.exception;

/**
 * The document is encrypted and no password was given.
 */
public class CVPasswordCheckException extends Exception {
}
