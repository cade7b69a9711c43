package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/** Stand-in of AppLovin MAX (the older version's ad network): nothing loads or shows; each load reports no fill. */
public class MaxInterstitialAd {
    private final String mAdUnitId;
    private MaxAdListener mListener;
    public MaxInterstitialAd(String adUnitId, Activity activity) { mAdUnitId = adUnitId; }
    public void setListener(MaxAdListener listener) { mListener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public void loadAd() { StandInLoad.fail(mListener, mAdUnitId); }
    public boolean isReady() { return false; }
    public void showAd() {}
    public void destroy() {}
}
