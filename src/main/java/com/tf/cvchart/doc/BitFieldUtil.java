package com.tf.cvchart.doc;

/** Sets and tests the flags of a record's bit field by their mask. */
public final class BitFieldUtil {

    private BitFieldUtil() {
    }

    public static short setFlag(short flags, short mask, boolean on) {
        return (short) (on ? flags | mask : flags & ~mask);
    }

    /** Whether the flag of the mask is on (value 1) or off (value 0). */
    public static boolean isFlagSet(short flags, short mask, int value) {
        return (flags & mask) == (value != 0 ? mask : 0);
    }
}
