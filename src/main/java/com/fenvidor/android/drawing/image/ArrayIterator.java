package com.fenvidor.android.drawing.image;

import java.util.Arrays;

/**
 * The effects of a picture in a shape (shadow or blur, soft edges, glow, inner shadow); it keys
 * the effected bitmap in the cache.
 */
public class ArrayIterator implements CacheKey {
    public boolean hasShadow;
    public float shadowOffsetX;
    public float shadowOffsetY;
    public float shadowBlur;
    public int shadowColor;
    public boolean hasBlur;
    public float blurAmount;
    public boolean hasSoftEdges;
    public boolean hasGlow;
    public int glowSize;
    public boolean hasInnerShadow;

    private Object[] values() {
        return new Object[] {hasShadow, shadowOffsetX, shadowOffsetY, shadowBlur, shadowColor, hasBlur, blurAmount,
                hasSoftEdges, hasGlow, glowSize, hasInnerShadow};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArrayIterator && Arrays.equals(values(), ((ArrayIterator) o).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
