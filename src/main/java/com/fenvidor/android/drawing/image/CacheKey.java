package com.fenvidor.android.drawing.image;

/**
 * A key of DrawingImageManager's bitmap caches: equal keys stand for the same drawn bitmap.
 */
public interface CacheKey {
}
