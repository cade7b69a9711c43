/*
 * Represents a time as an immutable long, with Long.MAX_VALUE marking unresolved, the value one
 * below it marking indefinite, and Long.MIN_VALUE marking minus infinity. Static add, sub and
 * multiply check the markers first, unresolved before indefinite, and otherwise work on the raw
 * longs. The String constructor reads either a number or the word indefinite. Comparisons, min and
 * max use the raw longs, so the markers order as ordinary numbers.
 */
package com.tf.show.doc.anim;

import java.io.Serializable;

public class AnimTime implements Serializable, Comparable<AnimTime> {
    private static final long serialVersionUID = 2586908050301523865L;

    public static final AnimTime INDEFINITE = new AnimTime(0x7FFFFFFFFFFFFFFEL);

    public static final AnimTime UNRESOLVED = new AnimTime(0x7FFFFFFFFFFFFFFFL);

    public static final AnimTime ZERO = new AnimTime(0);

    public static final AnimTime MINUS_INFINITY = new AnimTime(0x8000000000000000L);

    private final long value;

    public AnimTime(long value) {
        this.value = value;
    }

    public AnimTime(String value) {
        this(parse(value));
    }

    public static AnimTime add(AnimTime a, AnimTime b) {
        if (a == null || b == null) {
            throw new IllegalArgumentException();
        }
        if (a.isUnresolved() || b.isUnresolved()) {
            // UNRESOLVED wins over INDEFINITE: add(UNRESOLVED, INDEFINITE) returns UNRESOLVED.
            return UNRESOLVED;
        }

        if (a.isIndefinite() || b.isIndefinite()) {
            return INDEFINITE;
        }

        return valueOf(a.value() + b.value());
    }

    public static AnimTime current() {
        // Wall-clock milliseconds from System.currentTimeMillis.
        return valueOf(System.currentTimeMillis());
    }

    public static AnimTime max(AnimTime a, AnimTime b) {
        // Compares raw longs, so max(UNRESOLVED, INDEFINITE) is UNRESOLVED, and MINUS_INFINITY is
        // below every other value.
        return valueOf(Math.max(a.value(), b.value()));
    }

    public static AnimTime min(AnimTime a, AnimTime b) {
        return valueOf(Math.min(a.value(), b.value()));
    }

    public static AnimTime multiply(AnimTime a, AnimTime b) {
        if (a == null || b == null) {
            throw new IllegalArgumentException();
        }
        if (a.isUnresolved() || b.isUnresolved()) {
            return UNRESOLVED;
        }

        // A zero operand is tested before INDEFINITE, so multiply(ZERO, INDEFINITE) gives ZERO.
        if (a.isZero() || b.isZero()) {
            return ZERO;
        }

        if (a.isIndefinite() || b.isIndefinite()) {
            return INDEFINITE;
        }

        return valueOf(a.value() * b.value());
    }

    private static long parse(String value) {
        long result;
        // Parsing never throws: the word indefinite gives INDEFINITE, and anything Long.parseLong
        // rejects, null included, gives UNRESOLVED.
        if (!"indefinite".equals(value)) {
            try {
                result = Long.parseLong(value);
            } catch (NumberFormatException ex) {
                result = UNRESOLVED.value;
            }
        } else {
            result = INDEFINITE.value;
        }

        return result;
    }

    public static AnimTime sub(AnimTime a, AnimTime b) {
        if (a == null || b == null) {
            throw new IllegalArgumentException();
        }
        if (a.isUnresolved() || b.isUnresolved()) {
            return UNRESOLVED;
        }
        if (a.isIndefinite() || b.isIndefinite()) {
            return INDEFINITE;
        }
        return valueOf(a.value() - b.value());
    }

    public static AnimTime valueOf(long value) {
        // Always builds a new instance, so an == test against a marker constant fails; equals or
        // the is methods must be used instead.
        return new AnimTime(value);
    }

    public AnimTime add(AnimTime other) {
        return add(this, other);
    }

    @Override
    public int compareTo(AnimTime o) {
        long a = this.value();
        long b = o.value();
        int ret = 0;
        if (a > b) {
            ret = 1;
        } else if (a < b) {
            ret = -1;
        }
        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AnimTime && value == ((AnimTime) obj).value();
    }

    @Override
    public int hashCode() {
        // A single hash for all instances, consistent with equals.
        return AnimTime.class.hashCode();
    }

    public boolean isGreaterThan(AnimTime other) {
        return this.compareTo(other) > 0;
    }

    public boolean isIndefinite() {
        return equals(INDEFINITE);
    }

    public boolean isLessThan(AnimTime other) {
        return this.compareTo(other) < 0;
    }

    public boolean isNegative() {
        return value < 0;
    }

    public boolean isPositive() {
        return value > 0;
    }

    public boolean isUnresolved() {
        return equals(UNRESOLVED);
    }

    public boolean isZero() {
        return equals(ZERO);
    }

    public AnimTime multiply(AnimTime other) {
        return multiply(this, other);
    }

    public AnimTime sub(AnimTime other) {
        return sub(this, other);
    }

    @Override
    public String toString() {
        // Only INDEFINITE prints as a word; UNRESOLVED prints as its number.
        return isIndefinite() ? "indefinite" : Long.toString(value);
    }

    public long value() {
        return value;
    }
}
