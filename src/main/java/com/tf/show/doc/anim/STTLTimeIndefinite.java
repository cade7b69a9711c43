/*
 * Single-constant enum whose string form is "indefinite". fromValue matches that exact,
 * case-sensitive string and throws IllegalArgumentException for anything else, including null.
 */
package com.tf.show.doc.anim;

public enum STTLTimeIndefinite {
    INDEFINITE_TYPE_ENUM("indefinite");

    private final String value;

    STTLTimeIndefinite(String v) {
        value = v;
    }

    public final String value() {
        return value;
    }

    public static STTLTimeIndefinite fromValue(String v) {
        for (STTLTimeIndefinite c : STTLTimeIndefinite.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
