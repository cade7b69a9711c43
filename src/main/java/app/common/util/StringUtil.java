package app.common.util;

/**
 * String helpers of the engine.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** The strings one after the other. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
