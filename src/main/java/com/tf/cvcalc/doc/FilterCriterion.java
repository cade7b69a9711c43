package com.tf.cvcalc.doc;

/**
 * A value that an auto filter compares cells with, and the text that it shows for it.
 */
public class FilterCriterion {

    public final String value;
    public final String text;

    public FilterCriterion(String value, String text) {
        this.value = value;
        this.text = text;
    }
}
