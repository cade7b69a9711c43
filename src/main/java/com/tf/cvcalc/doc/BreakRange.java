package com.tf.cvcalc.doc;

/**
 * A manual page break before row or column id, running from min to max across.
 */
public class BreakRange {

    public final int id;
    public final int min;
    public final int max;

    public BreakRange(int id, int min, int max) {
        this.id = id;
        this.min = min;
        this.max = max;
    }
}
