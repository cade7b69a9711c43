/*
 * Imitates the native ad container: asset views are only held for their getters, and setNativeAd
 * just stores the ad, whereas the SDK registers the views for clicks and impressions.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public class NativeAdView extends FrameLayout {
    private View mHeadline, mBody, mCallToAction, mIcon, mPrice, mStore, mStarRating, mAdvertiser;
    private MediaView mMediaView;
    private NativeAd mNativeAd;
    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public View getHeadlineView() { return mHeadline; }
    public void setHeadlineView(View view) { mHeadline = view; }
    public View getBodyView() { return mBody; }
    public void setBodyView(View view) { mBody = view; }
    public View getCallToActionView() { return mCallToAction; }
    public void setCallToActionView(View view) { mCallToAction = view; }
    public View getIconView() { return mIcon; }
    public void setIconView(View view) { mIcon = view; }
    public View getPriceView() { return mPrice; }
    public void setPriceView(View view) { mPrice = view; }
    public View getStoreView() { return mStore; }
    public void setStoreView(View view) { mStore = view; }
    public View getStarRatingView() { return mStarRating; }
    public void setStarRatingView(View view) { mStarRating = view; }
    public View getAdvertiserView() { return mAdvertiser; }
    public void setAdvertiserView(View view) { mAdvertiser = view; }
    public MediaView getMediaView() { return mMediaView; }
    public void setMediaView(MediaView view) { mMediaView = view; }
    public void setNativeAd(NativeAd nativeAd) { mNativeAd = nativeAd; }
    public void setClickConfirmingView(View view) {}
    public void destroy() { mNativeAd = null; }
}
