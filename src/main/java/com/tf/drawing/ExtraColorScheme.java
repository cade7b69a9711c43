/*
 * Pairs a ColorScheme with a ColorMap and treats the pair as a value. copy and clone build a new
 * pair from each part's own copy method. equals compares both parts, and hashCode combines both
 * parts' hashes.
 */
package com.tf.drawing;

import common.support.util.HashUtils;

import java.io.Serializable;

public class ExtraColorScheme implements Serializable, Cloneable {

    private static final long serialVersionUID = -4676100858213268789L;

    private ColorScheme colorScheme = null;

    private ColorMap colorMap = null;

    public ExtraColorScheme(ColorScheme colorScheme, ColorMap colorMap) {
        this.colorScheme = colorScheme;
        this.colorMap = colorMap;
    }

    /**
     * Builds a new pair from colorScheme.copy() and colorMap.copy(). Both fields must be non-null
     * at this point, or a NullPointerException is thrown.
     */
    public final ExtraColorScheme copy() {
        return new ExtraColorScheme(colorScheme.copy(), colorMap.copy());
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        // Two pairs are equal only when both their schemes and their maps are equal. Any object
        // that is not an ExtraColorScheme, including null, returns false.
        if (obj instanceof ExtraColorScheme) {
            ExtraColorScheme cmp = (ExtraColorScheme) obj;
            return colorScheme.equals(cmp.colorScheme)
                    && colorMap.equals(cmp.colorMap);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null part contributes 0 to the combined hash.
        return HashUtils.combine(colorMap == null ? 0 : colorMap.hashCode(), 31,
                31, colorScheme == null ? 0 : colorScheme.hashCode());
    }
    
}
