package com.tf.spreadsheet.doc.formula;

/**
 * The words that formulas and cells write for the logical values.
 */
public final class FormulaLiterals {

    private FormulaLiterals() {
    }

    public static String getTrue() {
        return "TRUE";
    }

    public static String getFalse() {
        return "FALSE";
    }
}
