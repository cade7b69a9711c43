package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public class AdLoader {
    private final AdListener mListener;
    private AdLoader(AdListener listener) { mListener = listener; }
    public boolean isLoading() { return false; }
    public void loadAd(AdRequest request) {
        if (mListener != null) mListener.onAdFailedToLoad(LoadAdError.noFill());
    }
    public void loadAd(AdManagerAdRequest request) { loadAd((AdRequest) request); }
    public static class Builder {
        private AdListener mListener;
        public Builder(Context context, String adUnitId) {}
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }
        public Builder withAdListener(AdListener listener) { mListener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(mListener); }
    }
}
