package com.tf.common.util;

/**
 * Reads numbers as files write them.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** The number that the text writes, in the invariant form ("1.5", "-2E3"). */
    public static double parseDouble(String text) {
        return Double.parseDouble(text.trim());
    }
}
