package com.facebook.ads;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public interface AdListener {
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
