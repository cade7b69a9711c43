/*
 * Represents a percentage as an immutable int in thousandths of a percent, so 100000 is 100% and
 * 50000 is 50%, with reserved values marking indefinite and the two infinities. Static add and sub
 * let infinities decide or cancel before falling back to int arithmetic, and valueOf returns
 * shared constants for common values. The nested subclasses clamp their input through
 * validateRange, which the constructor calls. rate, percent and applyTo turn the stored number
 * into a factor for scaling floats, ints or an AnimTime.
 */
package com.tf.show.doc.anim;

import java.io.Serializable;

public class AnimPercentage implements Serializable, Comparable<AnimPercentage> {
    private static final long serialVersionUID = -2601891588482471049L;

    public static class Fixed extends AnimPercentage {

        public Fixed(int value) {
            super(value);
        }

        @Override
        public int validateRange(int value) {
            // Runs from the base constructor, so clamping applies as a Fixed is built: new
            // Fixed(150000) holds 100000, and new Fixed(-150000) holds -100000.
            return Math.max(-100000, Math.min(value, 100000));
        }
    }

    public static class Positive extends AnimPercentage {

        public Positive(int value) {
            super(value);
        }

        @Override
        public int validateRange(int value) {
            // Negative input becomes 0; there is no upper bound.
            return Math.max(0, value);
        }
    }

    public static class PositiveFixed extends AnimPercentage {

        public PositiveFixed(int value) {
            super(value);
        }

        @Override
        public int validateRange(int value) {
            // Clamps to 0..100000, that is 0% to 100%.
            return Math.max(0, Math.min(value, 100000));
        }
    }

    public static final AnimPercentage INDEFINITE = new AnimPercentage(0x7FFFFFFE);

    public static final AnimPercentage POSITIVE_INFINITY = new AnimPercentage(0x7FFFFFFD);

    /**
     * Integer.MIN_VALUE; add and sub recognise this marker and POSITIVE_INFINITY by value
     * equality, not identity.
     */
    public static final AnimPercentage NEGATIVE_INFINITY = new AnimPercentage(0x80000000);

    public static final AnimPercentage ZERO = new AnimPercentage(0);

    public static final AnimPercentage QUARTER = new AnimPercentage(25000);

    public static final AnimPercentage HALF = new AnimPercentage(50000);

    public static final AnimPercentage FULL = new AnimPercentage(100000);

    public static final AnimPercentage DOUBLE = new AnimPercentage(200000);

    private final int value;

    AnimPercentage(int value) {
        // validateRange is dispatched to the subclass here, so a subclass's limit is applied
        // before the field is set.
        this.value = validateRange(value);
    }

    public static AnimPercentage add(AnimPercentage a, AnimPercentage b) {
        AnimPercentage flow = getArithmeticAssertion(a, b);
        if (flow != null) {
            return flow;
        }

        // Opposite infinities cancel to ZERO. Otherwise an infinite operand decides the
        // result.
        if (a.isInfinity() && b.isInfinity() && !isEqualSign(a, b)) {
            return ZERO;
        } else if (a.isPositiveInfinity() || b.isPositiveInfinity()) {
            return POSITIVE_INFINITY;
        } else if (a.isNegativeInfinity() || b.isNegativeInfinity()) {
            return NEGATIVE_INFINITY;
        }

        // Neither operand is infinite here. The result goes through valueOf, so it is a plain
        // AnimPercentage even when the operands were clamped subclasses.
        return valueOf(a.value + b.value);
    }

    /**
     * Rejects a null operand with IllegalArgumentException; otherwise it returns null, which add
     * and sub take as the signal to go on.
     */
    private static AnimPercentage getArithmeticAssertion(AnimPercentage a, AnimPercentage b) {
        if (a == null || b == null) {
            throw new IllegalArgumentException();
        }

        return null;
    }

    private static boolean isEqualSign(AnimPercentage a, AnimPercentage b) {
        // Widens to long so the product of two large ints cannot wrap, and a zero operand counts
        // as having no common sign. Example: POSITIVE_INFINITY times NEGATIVE_INFINITY is
        // negative, so add maps that pair to ZERO.
        return (long) a.value * b.value > 0L;
    }

    public static AnimPercentage sub(AnimPercentage a, AnimPercentage b) {
        AnimPercentage flow = getArithmeticAssertion(a, b);
        if (flow != null) {
            return flow;
        }

        // Equal infinities cancel to ZERO. Otherwise an infinite operand decides the result.
        if (a.isInfinity() && b.isInfinity() && isEqualSign(a, b)) {
            return ZERO;
        } else if (a.isPositiveInfinity() || b.isNegativeInfinity()) {
            return POSITIVE_INFINITY;
        } else if (a.isNegativeInfinity() || b.isPositiveInfinity()) {
            return NEGATIVE_INFINITY;
        }

        return valueOf(a.value - b.value);
    }

    public static AnimPercentage valueOf(float value) {
        // Treats the float as a rate and truncates toward zero: 0.5f gives 50000, which
        // valueOf(int) returns as HALF.
        return valueOf((int) (value * 100000));
    }

    public static AnimPercentage valueOf(int value) {
        // Returns the shared constant for the values listed. Any other number, the infinity
        // markers included, gets a new instance, which equals still matches by value.
        if (INDEFINITE.value == value) {
            return INDEFINITE;
        } else if (FULL.value == value) {
            return FULL;
        } else if (DOUBLE.value == value) {
            return DOUBLE;
        } else if (HALF.value == value) {
            return HALF;
        } else if (QUARTER.value == value) {
            return QUARTER;
        } else if (ZERO.value == value) {
            return ZERO;
        }
        return new AnimPercentage(value);
    }

    public static AnimPercentage valueOf(String value) {
        int permillicent = 0;
        try {
            // Text that is not an int, null included, leaves 0 and so yields ZERO.
            permillicent = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
        }
        return valueOf(permillicent);
    }

    public AnimPercentage add(AnimPercentage other) {
        return add(this, other);
    }

    public float applyTo(float value) {
        return rate() * value;
    }

    public float applyTo(int value) {
        return rate() * value;
    }

    public AnimTime applyTo(AnimTime time) {
        // Scales the time's long value by the rate and rounds to the nearest whole number: HALF
        // applied to 1000 gives 500.
        return AnimTime.valueOf(Math.round(rate() * time.value()));
    }

    @Override
    public int compareTo(AnimPercentage other) {
        return Integer.compare(this.value, other.value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AnimPercentage && value == ((AnimPercentage) obj).value;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, which keeps hashing consistent with equals for any
        // value.
        return AnimPercentage.class.hashCode();
    }

    public boolean isDefinite() {
        return !isIndefinite();
    }

    public boolean isFull() {
        return equals(FULL);
    }

    public boolean isGreaterThan(AnimPercentage other) {
        return value > other.value;
    }

    public boolean isIndefinite() {
        return equals(INDEFINITE);
    }

    public boolean isInfinity() {
        return isPositiveInfinity() || isNegativeInfinity();
    }

    public boolean isNegative() {
        return value < 0;
    }

    public boolean isNegativeInfinity() {
        return equals(NEGATIVE_INFINITY);
    }

    public boolean isPositive() {
        return value > 0;
    }

    public boolean isPositiveInfinity() {
        return equals(POSITIVE_INFINITY);
    }

    public boolean isZero() {
        return equals(ZERO);
    }

    public float percent() {
        // Example: HALF gives 50.0 here and 0.5 from rate().
        return value / 1000f;
    }

    public int permillicent() {
        return value;
    }

    public float rate() {
        return value / 100000f;
    }

    public AnimPercentage sub(AnimPercentage other) {
        return sub(this, other);
    }

    @Override
    public String toString() {
        if (isIndefinite()) {
            return "indefinite";
        } else {
            return String.valueOf(value);
        }
    }

    public int validateRange(int value) {
        return value;
    }
}
