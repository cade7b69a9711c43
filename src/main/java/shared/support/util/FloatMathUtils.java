package shared.support.util;

/** Small float helpers. */
public final class FloatMathUtils {
    private FloatMathUtils() {
    }

    /** (a - b) * scale + add: a point between b and a, moved by add; with 0.5 and b the midpoint of a and b. */
    public static float scaleDiffAdd(float a, float b, float scale, float add) {
        return (a - b) * scale + add;
    }
}
