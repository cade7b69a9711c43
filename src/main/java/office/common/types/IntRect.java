package office.common.types;

import java.awt.Rectangle;

/**
 * A rectangle in integer coordinates: x, y, width and height.
 */
public class IntRect extends Rectangle {

    public IntRect() {
    }

    public IntRect(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
