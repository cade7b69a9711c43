/*
 * Init does nothing here, and each load or show reports failure at once on the calling thread,
 * while the real IronSource SDK loads ads and answers its listeners later.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/** Stand-in of the IronSource mediation SDK: nothing loads or shows; each load reports a failure. */
public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static InterstitialListener sInterstitialListener;
    private static RewardedVideoListener sRewardedVideoListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {}

    public static void setInterstitialListener(InterstitialListener listener) { sInterstitialListener = listener; }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
        if (listener != null) listener.onRewardedVideoAvailabilityChanged(false);
    }

    public static void loadInterstitial() {
        if (sInterstitialListener != null) sInterstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads in this build"));
    }

    public static boolean isInterstitialReady() { return false; }

    public static void showInterstitial() {
        if (sInterstitialListener != null) sInterstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads in this build"));
    }

    public static boolean isRewardedVideoAvailable() { return false; }
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }
    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner.getBannerListener() != null) banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError(509, "No ads in this build"));
    }
    public static void destroyBanner(IronSourceBannerLayout banner) {}

    public static void showRewardedVideo(String placementName) {
        if (sRewardedVideoListener != null) sRewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads in this build"));
    }
}
