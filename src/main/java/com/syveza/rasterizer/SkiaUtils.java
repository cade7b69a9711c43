package com.syveza.rasterizer;

import android.graphics.Bitmap;
import android.os.Build;

public class SkiaUtils {

    public static final int NO_FLAGS = 0;

    private static enum canPatch {
        UNKNOWN,
        OK,
        FAIL
    }

    private static boolean libraryOK = false;
    private static canPatch tested = canPatch.UNKNOWN;
    static {
        try {
            System.loadLibrary("swi_skiaModifier");
            libraryOK = true;
        }
    catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @SuppressWarnings({"UnusedDeclaration", "JavaDoc", "UnusedParameters"})
    private SkiaUtils() {
    }

    /**
     * @return true if the SDK can support the JNI call needed to
     * patch the bitmap.
     */
    public static boolean canApplyJNIPatchToBitmap() {
        // The probe on a 100x100 ARGB_8888 bitmap runs once, and its outcome is cached for later
        // calls.
        if (tested == canPatch.UNKNOWN) {
            final Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            tested = (SkiaUtils.modifyBitmap(bmp)) ? canPatch.OK : canPatch.FAIL;
        }
        return tested == canPatch.OK;
    }

    /**
     * Apply the correct output for Android.
     *
     * @param jbitmap the bitmap.
     *
     * @return true if modified, false if not.
     */
    public static boolean modifyBitmap(final Bitmap jbitmap) {
        // Only the exact release string "4.3" passes. "4.3.1" or "4.4" returns false without
        // calling native code.
        if (!libraryOK || Build.VERSION.RELEASE.compareTo("4.3") != 0) return false;
        return jniModifyBitmap(jbitmap);
    }
    /**
     * The method that does the actual work.
     *
     * @param jbitmap the bitmap.
     *
     * @return true if modified, false if not.
     */
    private static native boolean jniModifyBitmap(final Object jbitmap);
}
