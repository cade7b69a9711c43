package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

/** Stand-in of AppLovin MAX (the older version's ad network): nothing loads or shows; each load reports no fill. */
public class MaxRewardedAd {
    private final String mAdUnitId;
    private MaxRewardedAdListener mListener;
    private MaxRewardedAd(String adUnitId) { mAdUnitId = adUnitId; }
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) { return new MaxRewardedAd(adUnitId); }
    public void setListener(MaxRewardedAdListener listener) { mListener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public void loadAd() { StandInLoad.fail(mListener, mAdUnitId); }
    public boolean isReady() { return false; }
    public void showAd() {}
    public void destroy() {}
}
