package com.tf.cvcalc.filter;

/**
 * The marks of comma- and tab-separated text.
 */
public class CVSVMark {

    public static final String COMMA_SEPARATOR = ",";

    public static final String TAB_SEPARATOR = "\t";

    public static final char QUOTE = '"';
}
