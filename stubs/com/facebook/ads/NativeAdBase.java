package com.facebook.ads;

import android.view.View;

import java.util.List;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public abstract class NativeAdBase extends StandInAd {
    NativeAdBase(String placementId) { super(placementId); }
    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdSocialContext() { return null; }
    public String getAdCallToAction() { return null; }
    public boolean hasCallToAction() { return false; }
    public String getSponsoredTranslation() { return null; }
    public void unregisterView() {}
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {}
}
