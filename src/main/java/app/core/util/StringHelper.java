/*
 * Concatenates two strings; a null part appears as the text "null".
 */
package app.core.util;

/**
 * String helpers.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
