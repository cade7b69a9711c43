package shared.core.util;

/**
 * Integer arithmetic of the sheet views.
 */
public final class IntMath {

    private IntMath() {
    }

    /**
     * Moves base back by the nth part of the room that size leaves in space: with n = 2, a cell of
     * height size at top base is centred in a view of height space.
     */
    public static int blend(int size, int space, int n, int base) {
        return base - (space - size) / n;
    }
}
