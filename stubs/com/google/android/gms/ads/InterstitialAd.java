package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in of the Google Mobile Ads SDK (its old API that the second app calls): nothing loads or shows. */
public class InterstitialAd {
    private AdListener mListener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) { mListener = listener; }

    /** The request fails at once with no fill (or when a listener is set later, not at all). */
    public void loadAd(AdRequest request) {
        if (mListener != null) mListener.onAdFailedToLoad(LoadAdError.noFill());
    }

    public boolean isLoaded() { return false; }

    public void show() {}
}
