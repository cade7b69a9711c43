package com.tf.cvcalc.doc;

/**
 * The values that an auto filter's list offers to filter by.
 */
public class AutoFilterItems {

    public final Object[] values;

    public AutoFilterItems(Object[] values) {
        this.values = values;
    }
}
