/*
 * Enum of the four side and four corner subtype strings. fromValue needs an exact match and throws
 * IllegalArgumentException otherwise.
 */
package com.tf.show.doc.anim;

public enum STTransitionEightDirectionLordedorType implements SimpleTypeEnum{
    LEFT("SubType=left"),
    UP("SubType=up"),
    RIGHT("SubType=right"),
    DOWN("SubType=down"),
    LEFT_UP("SubType=leftup"),
    RIGHT_UP("SubType=rightup"),
    LEFT_DOWN("SubType=leftdown"),
    RIGHT_DOWN("SubType=rightdown");

    public static STTransitionEightDirectionLordedorType[] values = 
        STTransitionEightDirectionLordedorType.values();
    
    private final String value;

    STTransitionEightDirectionLordedorType(String v) {
        value = v;
    }

    public final String value() {
        return value;
    }

    public static STTransitionEightDirectionLordedorType fromValue(String v) {
        for (STTransitionEightDirectionLordedorType c: STTransitionEightDirectionLordedorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    /**
     * Ids 0 to 3 give the sides and ids 4 to 7 the corners, so id 5 gives RIGHT_UP. Any id outside
     * 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public static STTransitionEightDirectionLordedorType getSTTransitionEightDirectionType(int id){
        return values[id];
    }
}
