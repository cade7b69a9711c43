package common.graphics.util;

/**
 * Sizes under a scale.
 */
public final class ScaleUtils {
    private ScaleUtils() {
    }

    /**
     * The offset that centres a length scaled by scale within space: what is left over, divided by
     * divisor (2 centres it). Example: 100 at 1.5 within 300 over 2 gives 75.
     */
    public static float centerOffset(int length, float scale, float space, float divisor) {
        return (space - length * scale) / divisor;
    }
}
