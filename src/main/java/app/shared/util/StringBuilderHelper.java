package app.shared.util;

/**
 * StringBuilder helpers.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** A builder that starts with the two strings. */
    public static StringBuilder create(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
