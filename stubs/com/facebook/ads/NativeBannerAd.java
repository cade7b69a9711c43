package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) { super(placementId); }
    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {}
    public void registerViewForInteraction(View view, ImageView adIconView, List<View> clickableViews) {}
}
