package com.tf.spreadsheet.doc.formula;

/**
 * A formula that does not compile.
 */
public class FormulaException extends RuntimeException {

    public FormulaException(String message, Throwable cause) {
        super(message, cause);
    }
}
