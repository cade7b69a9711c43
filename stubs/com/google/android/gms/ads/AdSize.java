package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (its old API that the second app calls): nothing loads or shows. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) { mWidth = width; mHeight = height; }

    public int getWidth() { return mWidth; }

    public int getHeight() { return mHeight; }
}
