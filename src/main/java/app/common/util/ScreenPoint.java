/*
 * A mutable integer point that compares by value; equals and hashCode both read x and y.
 */
package app.common.util;

/**
 * A point in integer coordinates.
 */
public class ScreenPoint {

    public int x;
    public int y;

    public ScreenPoint() {
    }

    public ScreenPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScreenPoint && ((ScreenPoint) o).x == x && ((ScreenPoint) o).y == y;
    }

    @Override
    public int hashCode() {
        // (1,0) and (0,31) share the hash 31; equals still tells them apart.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
