package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public final class VideoController {
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {}
        public void onVideoPlay() {}
        public void onVideoPause() {}
        public void onVideoEnd() {}
        public void onVideoMute(boolean muted) {}
    }
    private VideoLifecycleCallbacks mCallbacks;
    public boolean hasVideoContent() { return false; }
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { mCallbacks = callbacks; }
    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() { return mCallbacks; }
}
