/*
 * Keys a cached reflection bitmap by its eleven settings, so reflections with equal settings share
 * one cached bitmap.
 */
package com.fenvidor.android.drawing.image;

import java.util.Arrays;

/**
 * The key of a reflection: its settings, as DrawOptions' reflection options hold them.
 */
public class ReflectionCacheKey implements CacheKey {
    public float distance;
    public int angle;
    public int blurRadius;
    public int color;
    public float startAlpha;
    public float endAlpha;
    public float startSize;
    public float endSize;
    public int startFadeOffset;
    public int endFadeOffset;
    public int skewAngle;

    /**
     * Boxes the fields in a fixed order. equals and hashCode both go through this array, so any
     * field left out of it is ignored by both.
     */
    private Object[] values() {
        return new Object[] {distance, angle, blurRadius, color, startAlpha, endAlpha, startSize, endSize,
                startFadeOffset, endFadeOffset, skewAngle};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReflectionCacheKey && Arrays.equals(values(), ((ReflectionCacheKey) o).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
