package app.shared.util;

import java.util.List;

/**
 * Reads a list by an index that may count from its end.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /** The element at index; a negative index counts from the end, -1 being the last. */
    public static <T> T elementAt(List<T> list, int index) {
        return list.get(index < 0 ? list.size() + index : index);
    }
}
