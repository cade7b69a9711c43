package com.privenex.advertisement.adinterface.base;

import com.privenex.advertisement.info.POAdvertisementDefine;

/**
 * Stand-in for the app's layer over its ad networks (an ad service, not rebuilt): an ad of one
 * network, and what its loads report. No network runs, so nothing here loads; the screens' own
 * fall-throughs for a failed load run.
 */
public abstract class POAdvertisementInterface {

    public interface InterstitialAdResultListener {
        void onLoadInterstitialAd(InterstitialAdInterface adInterface);
        void onFailLoadInterstitialAd(POAdvertisementInterface adInterface, POAdvertisementDefine.AdErrorResult errorResult);
        void onShowInterstitialAd();
        void onInterstitialAdClosed();
        void onInterstitialAdClick();
    }

    public interface RewardedAdResultListener {
        void onLoadRewardedAd(RewardedAdInterface rewardedAd);
        void onFailLoadRewardedAd(POAdvertisementInterface advertisementInterface, POAdvertisementDefine.AdErrorResult adErrorResult);
        void onRewardedAdStarted();
        void onRewardedAdClosed();
        void onRewarded();
    }
}
