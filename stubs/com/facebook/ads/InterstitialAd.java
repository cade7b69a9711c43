package com.facebook.ads;

import android.content.Context;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public class InterstitialAd extends StandInAd {
    public InterstitialAd(Context context, String placementId) { super(placementId); }

    public boolean show() { return false; }
}
