/*
 * Splits one line of text into its fields with one pass over the characters. The quoted flag
 * carries state from char to char, so a separator inside quotes is kept as text. The last field is
 * always added after the loop, so an empty row gives one empty field and a row ending in the
 * separator gives an empty last field.
 */
package com.tf.cvcalc.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits one row of separated text into its fields. A field in double quotes may hold the
 * separator and line breaks, and "" in it stands for one quote.
 */
public class CVSVTokenizer extends CVSVMark {

    private final String row;
    private final String separator;

    public CVSVTokenizer(String row, String separator) {
        this.row = row;
        this.separator = separator;
    }

    /**
     * Returns String tokens in an Object[]; for example a,"b,""c""" with "," gives a and b,"c".
     */
    public Object[] getTokens() {
        List<String> tokens = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        int i = 0;
        while (i < row.length()) {
            char c = row.charAt(i);
            if (quoted) {
                if (c == QUOTE) {
                    if (i + 1 < row.length() && row.charAt(i + 1) == QUOTE) {
                        field.append(QUOTE);
                        i++;
                    } else {
                        // A lone quote closes the quoted part; any chars after it join the same
                        // field unquoted.
                        quoted = false;
                    }
                } else {
                    field.append(c);
                }
                i++;
            } else if (row.startsWith(separator, i)) {
                tokens.add(field.toString());
                field.setLength(0);
                i += separator.length();
            } else {
                // A quote opens a quoted part only at a field's start; elsewhere it is kept as an
                // ordinary char.
                if (c == QUOTE && field.length() == 0) {
                    quoted = true;
                } else {
                    field.append(c);
                }
                i++;
            }
        }
        tokens.add(field.toString());
        return tokens.toArray();
    }
}
