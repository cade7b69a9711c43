package com.tf.spreadsheet.doc.formula;

/**
 * The error values of cells and formulas, by their code as the binary format stores them.
 */
public final class FormulaErrors {

    private static final String[] NAMES = { "#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!", "#N/A" };
    private static final byte[] CODES = { 0x00, 0x07, 0x0F, 0x17, 0x1D, 0x24, 0x2A };

    private FormulaErrors() {
    }

    /** The code of the error text; the code of #VALUE! for a text that is no error. */
    public static byte getErrorCode(String text) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(text.trim())) {
                return CODES[i];
            }
        }
        return 0x0F;
    }

    /** The text of the error code; null for a code that is no error. */
    public static String getErrorText(byte code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) {
                return NAMES[i];
            }
        }
        return null;
    }
}
