package com.applovin.mediation;

/** Stand-in of AppLovin MAX (the older version's ad network): nothing loads or shows; each load reports no fill. */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
    void onRewardedVideoStarted(MaxAd ad);
    void onRewardedVideoCompleted(MaxAd ad);
}
