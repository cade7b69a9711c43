package com.tf.cvcalc.doc;

/**
 * What a conditional format's template rule compares with (the average, a text, a rank...).
 */
public abstract class RuleData {
}
