package com.tf.spreadsheet.doc.formula;

/**
 * A formula that does not compile.
 */
public class FormulaException extends Exception {

    public FormulaException(String message, Throwable cause) {
        super(message, cause);
    }
}
