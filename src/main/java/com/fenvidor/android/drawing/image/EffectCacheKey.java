package com.fenvidor.android.drawing.image;

import com.tf.common.imageutil.DrawOptions;

/**
 * The key of a picture drawn with its options.
 */
public record EffectCacheKey(int blipId, DrawOptions options) implements CacheKey {
}
