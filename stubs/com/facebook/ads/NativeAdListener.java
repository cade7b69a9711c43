package com.facebook.ads;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
