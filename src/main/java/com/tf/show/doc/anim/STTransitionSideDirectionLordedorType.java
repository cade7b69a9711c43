/*
 * Enum of the four side subtype strings. fromValue needs an exact, case-sensitive match and throws
 * IllegalArgumentException otherwise.
 */
package com.tf.show.doc.anim;

public enum STTransitionSideDirectionLordedorType implements SimpleTypeEnum{
    LEFT("SubType=left"),
    UP("SubType=up"),
    RIGHT("SubType=right"),
    DOWN("SubType=down");

    public static STTransitionSideDirectionLordedorType[] values = 
        STTransitionSideDirectionLordedorType.values();
    
    private final String value;

    STTransitionSideDirectionLordedorType(String v) {
        value = v;
    }

    public final String value() {
        return value;
    }

    public static STTransitionSideDirectionLordedorType fromValue(String v) {
        for (STTransitionSideDirectionLordedorType c: STTransitionSideDirectionLordedorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    /**
     * Ids follow declaration order, so 0 is LEFT, 1 UP, 2 RIGHT and 3 DOWN. Any other id throws
     * ArrayIndexOutOfBoundsException.
     */
    public static STTransitionSideDirectionLordedorType getSTTransitionSideDirectionType(int id){
        return values[id];
    }
}
