package app.shared.util;

import java.util.Stack;

/**
 * Reads a stack from its top.
 */
public final class StackUtils {

    private StackUtils() {
    }

    /** The n-th element from the top, the top being 1. */
    public static <T> T peekFromTop(Stack<T> stack, int n) {
        return stack.get(stack.size() - n);
    }
}
