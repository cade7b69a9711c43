package com.ironsource.mediationsdk;

/** Stand-in of the IronSource mediation SDK: nothing loads or shows; each load reports a failure. */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    private final int mWidth;
    private final int mHeight;
    public ISBannerSize(int width, int height) { mWidth = width; mHeight = height; }
    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
}
