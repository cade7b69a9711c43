package com.fenvidor.android.drawing.image;

import ax.bx.cx.Color2;

/**
 * The key of a pattern picture coloured with its fore and back colours.
 */
public record PatternCacheKey(int blipId, Color2 foreColor, Color2 backColor) implements CacheKey {
}
