package app.common.util;

/**
 * Joins the parts of a name.
 */
public final class NameJoiner {

    private NameJoiner() {
    }

    /** The parts one after the other. */
    public static String join(String first, String second) {
        return first + second;
    }
}
