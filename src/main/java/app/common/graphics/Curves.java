package app.common.graphics;

/**
 * Curves that remap a picture's filter values.
 */
public final class Curves {

    private Curves() {}

    /**
     * A point of the curve through center: position runs from -5 to 5 and is scaled by scale
     * units; the more bend (0 to 5), the sooner the curve leaves the center, so a position of
     * +-5 gives center +- 5 * scale whatever the bend.
     */
    public static double compute(int scale, double bend, double position, int center) {
        double x = Math.min(1, Math.abs(position) / 5);
        double y = Math.pow(x, 1 / (1 + bend / 5));
        return center + Math.signum(position) * 5 * scale * y;
    }
}
