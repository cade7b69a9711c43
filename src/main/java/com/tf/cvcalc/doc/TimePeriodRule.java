package com.tf.cvcalc.doc;

/**
 * A date comparison with a period (today, last week, this month...).
 */
public class TimePeriodRule extends RuleData {

    public final int comparison;

    public TimePeriodRule(int comparison) {
        this.comparison = comparison;
    }
}
