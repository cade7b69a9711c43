package dalsadex.print.attribute;

import java.io.Serializable;

/**
Class Size2DSyntax is an abstract base class providing the common
implementation of all attributes denoting a pair of dimensions.  Besides the
attribute itself, a Size2DSyntax object has two values: an X dimension and a Y
dimension measured in microns.  It is an immutable object.
*/
public abstract class Size2DSyntax implements Serializable, Cloneable {

    private static final long serialVersionUID = 5584439964938660530L;

    /**
     * X dimension in microns.
     */
    public final int x;

    /**
     * Y dimension in microns.
     */
    public final int y;

    /**
     * Construct a Size2DSyntax object from the given user-supplied X and Y
     * dimensions in user units. Both dimensions must not be negative.
     *
     * @param x
     *            X dimension in user units.
     * @param y
     *            Y dimension in user units.
     * @param units
     *            conversion factor in microns
     *
     * @exception IllegalArgumentException
     *                Thrown if {@code x} or {@code y} is less than zero or if
     *                {@code units} is less than 1.
     */
    public Size2DSyntax(float x, float y, int units) {
        // NaN passes these comparisons and rounds to 0 below.
        if ((x < 0) || (y < 0) || (units <= 0)) {
            throw new IllegalArgumentException("print.19");
        }
        // Rounds to the nearest micron, e.g. 8.5 with units 1000 gives 8500. Products beyond int
        // range clamp to Integer.MAX_VALUE.
        this.x = Math.round(x * units);
        this.y = Math.round(y * units);
    }

    /**
     * Construct a Size2DSyntax object from the given user-supplied X and Y
     * dimensions in user units. Both dimensions must not be negative.
     *
     * @param x
     *            X dimension in user units.
     * @param y
     *            Y dimension in user units.
     * @param units
     *            conversion factor in microns
     *
     * @exception IllegalArgumentException
     *                Thrown if {@code x} or {@code y} is less than zero or if
     *                {@code units} is less than 1.
     */
    public Size2DSyntax(int x, int y, int units) {
        if ((x < 0) || (y < 0) || (units <= 0)) {
            throw new IllegalArgumentException("print.18");
        }
        // Plain int multiplication, so products past Integer.MAX_VALUE wrap around without an
        // exception.
        this.x = x * units;
        this.y = y * units;
    }

    /**
     * Returns whether this Size2DSyntax object is equivalent to the passed in
     * object. To be equivalent, all of the following conditions must be true:
     * <OL TYPE=1>
     * <LI>{@code obj} is not null.
     * <LI>{@code obj} is an instance of
     * class Size2DSyntax.
     * <LI>
     * This Size2DSyntax object's {@code x} dimension is equal to
     * {@code obj}'s {@code x} dimension.
     * <LI>
     * This Size2DSyntax object's {@code y} dimension is equal to
     * {@code obj}'s {@code y} dimension.
     * </OL>
     *
     * @param object
     *            Object to compare to.
     * @return True if {@code object} is equivalent to this Size2DSyntax, false
     *         otherwise.
     */
    @Override
    public boolean equals(Object object) {
        // Only x and y are compared, so instances of different subclasses with the same dimensions
        // are equal.
        return ((object instanceof Size2DSyntax) && (x == ((Size2DSyntax) object).x) && (y == ((Size2DSyntax) object).y));
    }

    /**
     * Returns a hash code value for this Size2DSyntax object.
     *
     * @return Hash code value for this Size2DSyntax object.
     */
    @Override
    public int hashCode() {
        // x shifted by 16 is ORed with y. Equal objects hash equally, but values above 65535
        // overlap: x=0, y=65536 and x=1, y=0 both give 65536.
        return (x << 16) | y;
    }

    /**
     * Returns a String identifying this Size2DSyntax object. The String
     * contains the x dimension in microns, then a lowercase {@code x}, then
     * the y dimension in microns, then the String {@code " um"} for microns.
     * For example:
     *
     * <PRE>
     * 21000x29700 um
     * </PRE>
     *
     * @return The String form of this Size2DSyntax object.
     */
    @Override
    public String toString() {
        return "" + x + "x" + y + " um";
    }

}
