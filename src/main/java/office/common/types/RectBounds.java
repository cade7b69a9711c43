package office.common.types;

import java.awt.geom.Rectangle2D;

/**
 * A rectangle in double coordinates: x, y, width and height.
 */
public class RectBounds extends Rectangle2D.Double {

    public RectBounds() {
    }

    public RectBounds(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
