package com.facebook.ads;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize(320, 50);
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) { mWidth = width; mHeight = height; }

    public int getWidth() { return mWidth; }

    public int getHeight() { return mHeight; }
}
