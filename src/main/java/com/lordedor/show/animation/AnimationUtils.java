package com.lordedor.show.animation;

import android.graphics.Bitmap;

import com.fenvidor.android.show.ShowAndroidMemoryManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The current slide's animated shapes (by shape id, as its timing targets them) and the drawing
 * index of the first of them.
 */
public final class AnimationUtils {
    private static final Set<Long> animatedShapes = new HashSet<>();
    private static int firstAnimatedIndex = -1;

    private AnimationUtils() {
    }

    public static synchronized void reset() {
        animatedShapes.clear();
        firstAnimatedIndex = -1;
    }

    public static synchronized void addAnimatedShape(long shapeId) {
        animatedShapes.add(shapeId);
    }

    public static synchronized boolean isAnimatedShape(long shapeId) {
        return animatedShapes.contains(shapeId);
    }

    public static synchronized void setFirstAnimatedIndex(int index) {
        firstAnimatedIndex = index;
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return ShowAndroidMemoryManager.createBitmap(width, height, config);
    }
}
