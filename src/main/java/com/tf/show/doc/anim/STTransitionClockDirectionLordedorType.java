/*
 * Single-constant enum for the clockwise subtype string. fromValue matches the exact string or
 * throws IllegalArgumentException. The id lookup indexes the cached array by ordinal, so only id 0
 * is valid.
 */
package com.tf.show.doc.anim;

public enum STTransitionClockDirectionLordedorType implements SimpleTypeEnum{
    CLOCKWISE("SubType=clockwise");

    /**
     * Cached once, so an id lookup does not copy the array the way each values() call does.
     */
    public static STTransitionClockDirectionLordedorType[] values = 
        STTransitionClockDirectionLordedorType.values();

    private final String value;

    STTransitionClockDirectionLordedorType(String v) {
        value = v;
    }

    public final String value() {
        return value;
    }

    public static STTransitionClockDirectionLordedorType fromValue(String v) {
        for (STTransitionClockDirectionLordedorType c: STTransitionClockDirectionLordedorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    public static STTransitionClockDirectionLordedorType getSTTransitionSideDirectionType(int id){
        return values[id];
    }
}
