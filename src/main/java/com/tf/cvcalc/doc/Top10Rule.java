package com.tf.cvcalc.doc;

/**
 * The top or bottom rank values of a range, or rank percent of them.
 */
public class Top10Rule extends RuleData {

    public final boolean top;
    public final boolean percent;
    public final int rank;

    public Top10Rule(boolean top, boolean percent, int rank) {
        this.top = top;
        this.percent = percent;
        this.rank = rank;
    }
}
