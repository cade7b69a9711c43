/*
 * Single-constant enum for the "None" string. fromValue accepts only that exact string and throws
 * IllegalArgumentException for anything else.
 */
package com.tf.show.doc.anim;

public enum STTransitionNoneLordedorType implements SimpleTypeEnum{
    NONE("None");

    public static STTransitionNoneLordedorType[] values = 
        STTransitionNoneLordedorType.values();

    private final String value;

    STTransitionNoneLordedorType(String v) {
        value = v;
    }

    public final String value() {
        return value;
    }

    public static STTransitionNoneLordedorType fromValue(String v) {
        for (STTransitionNoneLordedorType c: STTransitionNoneLordedorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    /**
     * Only id 0 exists; any other id throws ArrayIndexOutOfBoundsException.
     */
    public static STTransitionNoneLordedorType getSTTransitionSideDirectionType(int id){
        return values[id];
    }
}
