package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (its old API that the second app calls): nothing loads or shows. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) { mWidth = width; mHeight = height; }
    /** An anchored banner of the given width, 50 high (no ad fills it). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(android.content.Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() { return mWidth; }

    public int getHeight() { return mHeight; }
}
