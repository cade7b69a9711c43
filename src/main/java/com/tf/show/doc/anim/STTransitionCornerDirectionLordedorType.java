/*
 * Enum of four corner subtype strings, each parsed back by an exact-match fromValue that throws
 * IllegalArgumentException when nothing matches.
 */
package com.tf.show.doc.anim;

public enum STTransitionCornerDirectionLordedorType implements SimpleTypeEnum{
    LEFT_UP("SubType=leftup"),
    RIGHT_UP("SubType=rightup"),
    LEFT_DOWN("SubType=leftdown"),
    RIGHT_DOWN("SubType=rightdown");

    public static STTransitionCornerDirectionLordedorType[] values = 
        STTransitionCornerDirectionLordedorType.values();
    
    private final String value;

    STTransitionCornerDirectionLordedorType(String v) {
        value = v;
    }

    public final String value() {
        return value;
    }

    public static STTransitionCornerDirectionLordedorType fromValue(String v) {
        for (STTransitionCornerDirectionLordedorType c: STTransitionCornerDirectionLordedorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    /**
     * Ids follow declaration order: 0 is LEFT_UP, 1 RIGHT_UP, 2 LEFT_DOWN and 3 RIGHT_DOWN. An id
     * of 4 or a negative id throws ArrayIndexOutOfBoundsException.
     */
    public static STTransitionCornerDirectionLordedorType getSTTransitionCornerDirectionType(int id){
        return values[id];
    }
}
