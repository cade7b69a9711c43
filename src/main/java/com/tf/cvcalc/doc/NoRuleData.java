package com.tf.cvcalc.doc;

/**
 * The data of a rule whose template needs none.
 */
public class NoRuleData extends RuleData {
}
