package com.fenvidor.android.drawing.image;

import java.util.Arrays;

import ax.bx.cx.Color2;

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
    // Read by ImageEffects: shadow colour, direction and lengths (EMU), zoom, skew and stretch;
    // soft edge and glow; where the effect put the picture.
    public Color2 color;
    public int direction;
    public long distance;
    public long blurSize;
    public float spread;
    public float zoom = 1f;
    public float baseZoom = 1f;
    public float skewX;
    public float skewY;
    public float stretchX;
    public float stretchY;
    public boolean drawShadowAtOrigin;
    public int resultOffsetX;
    public int resultOffsetY;
    public long softEdgeRadius;
    public Color2 glowColor;
    public float glowRadius;
    public int glowOffset;

    private Object[] values() {
        return new Object[] {hasShadow, shadowOffsetX, shadowOffsetY, shadowBlur, shadowColor, hasBlur, blurAmount,
                hasSoftEdges, hasGlow, glowSize, hasInnerShadow, color, direction, distance, blurSize, spread, zoom,
                baseZoom, skewX, skewY, stretchX, stretchY, drawShadowAtOrigin, softEdgeRadius, glowColor, glowRadius,
                glowOffset};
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
