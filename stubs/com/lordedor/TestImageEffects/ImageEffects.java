package com.lordedor.TestImageEffects;

import android.graphics.Bitmap;

import com.fenvidor.android.drawing.image.ArrayIterator;

/**
 * Stand-in for the native picture effects library (shadow, blur, soft edges, glow, inner shadow,
 * reflection), which is absent: it reports the library as not loaded, and each effect leaves the
 * picture unchanged.
 */
public class ImageEffects {

    /** The native library is not in the tree. */
    public static boolean loadNativeLibrary() {
        return false;
    }

    public Bitmap shadow(Bitmap bitmap, float offsetX, float offsetY, float blur, int color) {
        return bitmap;
    }

    public Bitmap blur(Bitmap bitmap, float radiusX, float radiusY, float amount) {
        return bitmap;
    }

    public Bitmap softEdges(Bitmap bitmap, ArrayIterator effects) {
        return bitmap;
    }

    public Bitmap glow(Bitmap bitmap, ArrayIterator effects, boolean fixTurn) {
        return bitmap;
    }

    public Bitmap innerShadow(Bitmap bitmap, ArrayIterator effects, int glowSize) {
        return bitmap;
    }

    public Bitmap reflect(Bitmap bitmap, float distance, float angle, float blurRadius, int color, float startAlpha,
            float endAlpha, float startSize, float endSize, float startFadeOffset, float endFadeOffset, float skewAngle) {
        return bitmap;
    }
}
