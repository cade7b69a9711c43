package app.common.util;

import ax.bx.cx.Color2;

/**
 * The window text and window background colours.
 */
public final class SystemColors {

    public static final Color2 BLACK = new Color2(0, 0, 0);
    public static final Color2 WHITE = new Color2(255, 255, 255);

    private SystemColors() {
    }
}
