package com.tf.common.openxml.types;

/**
 * Enum look-ups by name.
 */
public final class EnumUtil {

    private EnumUtil() {
    }

    /** The constant of that exact name, or the fallback when the name is null or names none. */
    public static <E extends Enum<E>> E valueOf(Class<E> type, String name, E fallback) {
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equals(name)) {
                return constant;
            }
        }
        return fallback;
    }
}
