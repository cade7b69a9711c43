package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public final class VideoOptions {
    private final boolean mStartMuted;
    private VideoOptions(boolean startMuted) { mStartMuted = startMuted; }
    public boolean getStartMuted() { return mStartMuted; }
    public static final class Builder {
        private boolean mStartMuted = true;
        public Builder setStartMuted(boolean startMuted) { mStartMuted = startMuted; return this; }
        public VideoOptions build() { return new VideoOptions(mStartMuted); }
    }
}
