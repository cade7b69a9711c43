package shared.core.util;

/** Ends a text being built with a flag's value and a suffix. */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** The two texts joined. */
    public static String create(String first, String second) {
        return first + second;
    }

    public static String appendFlag(StringBuilder builder, boolean flag, String suffix) {
        return builder.append(flag).append(suffix).toString();
    }
}
