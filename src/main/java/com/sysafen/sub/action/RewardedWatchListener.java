/*
 * Handles the rewarded dialog's watch request by showing a preloaded rewarded ad held in the
 * RewardedAdsConfigs singleton. The typeRewardedAds value picks which of the two stored ads is
 * tried first. If that ad is not loaded, the other is tried, and if neither is ready a "Try Again"
 * toast appears.
 */
package com.sysafen.sub.action;

import android.app.Activity;
import android.widget.Toast;

import com.sysafen.sub.dialog.DialogRewardedAds;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.rewarded_ads.RewardedAdsConfigs;

/**
 * Package-private listener. It keeps the activity only for logging and toasts.
 */
class RewardedWatchListener implements DialogRewardedAds.iWatchAds {
    final Activity activity;

    RewardedWatchListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowRewardedAds() {
        ActionFirebaseLogs.clickEditShowRewardedAds(activity);
        // typeRewardedAds must be non-null, or equals throws. On the "gg" branch, a null
        // mRewardedVideoAd means nothing happens at all: no fallback and no toast.
        if (RewardedAdsConfigs.getInstance().typeRewardedAds.equals("gg")) {
            if (RewardedAdsConfigs.getInstance().mRewardedVideoAd != null) {
                if (RewardedAdsConfigs.getInstance().mRewardedVideoAd.isLoaded()) {
                    ActionFirebaseLogs.showRewardedAdsAdw(activity);

                    RewardedAdsConfigs.getInstance().mRewardedVideoAd.show();
                    ActionFirebaseLogs.showAdsRewardedAdmob(activity);
                } else {
                    ActionFirebaseLogs.loadFailRewardedAdw(activity);

                    if (RewardedAdsConfigs.getInstance().mRewardedVideoFb != null
                            && RewardedAdsConfigs.getInstance().mRewardedVideoFb.isAdLoaded()) {

                        RewardedAdsConfigs.getInstance().mRewardedVideoFb.show();
                    } else {
                        Toast.makeText(activity, "Try Again", Toast.LENGTH_SHORT).show();
                    }
                }

            }

        } else {

            // The non-"gg" branch likewise returns silently when mRewardedVideoFb is null, before
            // any fallback is tried.
            if (RewardedAdsConfigs.getInstance().mRewardedVideoFb == null) {
                return;
            }

            if (RewardedAdsConfigs.getInstance().mRewardedVideoFb.isAdLoaded()) {
                RewardedAdsConfigs.getInstance().mRewardedVideoFb.show();

                ActionFirebaseLogs.showRewardedAdsFan(activity);
                ActionFirebaseLogs.showAdsRewardedFan(activity);

            } else {
                ActionFirebaseLogs.loadFailRewardedFan(activity);

                // The fallback to mRewardedVideoAd shows it without logging the show events that
                // the primary path logs.
                if (RewardedAdsConfigs.getInstance().mRewardedVideoAd != null
                        && RewardedAdsConfigs.getInstance().mRewardedVideoAd.isLoaded()) {
                    RewardedAdsConfigs.getInstance().mRewardedVideoAd.show();
                } else {
                    Toast.makeText(activity, "Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
