package ax.bx.cx;

import java.io.Serializable;

/**
 * An RGB colour with alpha, each component 0 to 255. The engine's one colour value: com/tf names
 * it here.
 */
public class Color2 implements Serializable {

    public final int red;
    public final int green;
    public final int blue;
    public final int alpha;

    /** The colour that stands in where none is given: black. */
    public static final Color2 DEFAULT = new Color2(0, 0, 0);

    /** The colour that a shape's line starts with: black. */
    public static final Color2 INITIAL = new Color2(0, 0, 0);

    /** The eight colours that a number format names: black, blue, cyan, green, magenta, red, white, yellow. */
    public static final Color2 FORMAT_COLOR_0 = new Color2(0, 0, 0);
    public static final Color2 FORMAT_COLOR_1 = new Color2(0, 0, 255);
    public static final Color2 FORMAT_COLOR_2 = new Color2(0, 255, 255);
    public static final Color2 FORMAT_COLOR_3 = new Color2(0, 255, 0);
    public static final Color2 FORMAT_COLOR_4 = new Color2(255, 0, 255);
    public static final Color2 FORMAT_COLOR_5 = new Color2(255, 0, 0);
    public static final Color2 FORMAT_COLOR_6 = new Color2(255, 255, 255);
    public static final Color2 FORMAT_COLOR_7 = new Color2(255, 255, 0);

    /** Named colours of the web's basic palette. */
    public static final Color2 SILVER = new Color2(0xC0C0C0);
    public static final Color2 GRAY = new Color2(0x808080);
    public static final Color2 RED = new Color2(0xFF0000);
    public static final Color2 FUCHSIA = new Color2(0xFF00FF);
    public static final Color2 LIME = new Color2(0x00FF00);
    public static final Color2 YELLOW = new Color2(0xFFFF00);
    public static final Color2 BLUE = new Color2(0x0000FF);
    public static final Color2 AQUA = new Color2(0x00FFFF);

    /** The colour of a pattern picture's background pixels, which take the back colour: white. */
    public static final Color2 PATTERN_MASK = new Color2(255, 255, 255);
    /** The colour that the xlsx reader falls back to: black. */
    public static final Color2 DEFAULT_COLOR = DEFAULT;

    /** The colour of a 0xRRGGBB value, opaque. */
    public Color2(int rgb) {
        this((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255);
    }

    public Color2(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public Color2(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** Components from 0 to 1, each rounded to 0 to 255. */
    public Color2(float red, float green, float blue, float alpha) {
        this(Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255), Math.round(alpha * 255));
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color2 && ((Color2) other).getValue() == getValue();
    }

    @Override
    public int hashCode() {
        return getValue();
    }

    /** The colour as 0xRRGGBB. */
    public int getRGB() {
        return getValue() & 0xFFFFFF;
    }

    /** The colour as one ARGB int. */
    public int getValue() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
