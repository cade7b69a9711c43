package com.tf.cvcalc.filter.txt;

/**
 * The settings of a text file whose fields are split by delimiters: which of them are chosen.
 */
public class TextImportDelimitInfo extends TextImportInfo {

    public boolean isTabChecked;
    public boolean isCommaChecked;
}
