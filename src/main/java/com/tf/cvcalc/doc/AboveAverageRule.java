package com.tf.cvcalc.doc;

/**
 * Above or below the average, or by stdDev standard deviations (1 to 3; 0 for the plain average).
 */
public class AboveAverageRule extends RuleData {

    public final int stdDev;

    public AboveAverageRule(int stdDev) {
        this.stdDev = stdDev;
    }
}
