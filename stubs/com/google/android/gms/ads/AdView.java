package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in of the Google Mobile Ads SDK (its old API that the second app calls): nothing loads or shows. */
public class AdView extends FrameLayout {
    private AdListener mListener;
    private boolean mRequested;

    public AdView(Context context) { super(context); }

    private AdSize mAdSize;
    private String mAdUnitId;
    private OnPaidEventListener mPaidListener;

    public void setAdSize(AdSize adSize) { mAdSize = adSize; }

    public AdSize getAdSize() { return mAdSize; }

    public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }

    public String getAdUnitId() { return mAdUnitId; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { mPaidListener = listener; }

    public OnPaidEventListener getOnPaidEventListener() { return mPaidListener; }

    public AdListener getAdListener() { return mListener; }

    /** A request fails with no fill, at once or when the listener is set after it. */
    public void loadAd(AdRequest request) {
        mRequested = true;
        if (mListener != null) mListener.onAdFailedToLoad(LoadAdError.noFill());
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
        if (mRequested && listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
    }
}
