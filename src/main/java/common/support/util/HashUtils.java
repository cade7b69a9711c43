package common.support.util;

/**
 * Hash helpers.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** A hash of the values in order: each step multiplies by 31 and adds the next value. */
    public static int combine(int... values) {
        int hash = 1;
        for (int value : values) {
            hash = 31 * hash + value;
        }
        return hash;
    }
}
