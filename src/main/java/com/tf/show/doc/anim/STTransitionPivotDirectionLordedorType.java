/*
 * Enum of eight pivot subtype strings, four "in" and four "out", with an exact-match fromValue
 * that throws IllegalArgumentException when nothing matches.
 */
package com.tf.show.doc.anim;

public enum STTransitionPivotDirectionLordedorType implements SimpleTypeEnum{
    PIVOTLEFTUPIN("SubType=pivotleftupin"),
    PIVOTLEFTDOWNIN("SubType=pivotleftdownin"),
    PIVOTRIGHTUPIN("SubType=pivotrightupin"),
    PIVOTRIGHTDOWNIN("SubType=pivotrightdownin"),
    PIVOTLEFTUPOUT("SubType=pivotleftupout"),
    PIVOTLEFTDOWNOUT("SubType=pivotleftdownout"),
    PIVOTRIGHTUPOUT("SubType=pivotrightupout"),
    PIVOTRIGHTDOWNOUT("SubType=pivotrightdownout");

    public static STTransitionPivotDirectionLordedorType[] values = 
        STTransitionPivotDirectionLordedorType.values();
    
    private final String value;

    STTransitionPivotDirectionLordedorType(String v) {
        value = v;
    }

    public final String value() {
        return value;
    }

    public static STTransitionPivotDirectionLordedorType fromValue(String v) {
        for (STTransitionPivotDirectionLordedorType c: STTransitionPivotDirectionLordedorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    /**
     * Ids 0 to 3 are the "in" pivots and ids 4 to 7 the "out" pivots in the same corner order, so
     * id i+4 is the out form of id i. For example, id 6 gives PIVOTRIGHTUPOUT.
     */
    public static STTransitionPivotDirectionLordedorType getSTTransitionSideDirectionType(int id){
        return values[id];
    }

}
