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

    public Color2(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public Color2(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getAlpha() {
        return alpha;
    }
}
