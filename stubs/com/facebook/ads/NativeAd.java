package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) { super(placementId); }
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {}
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {}
}
