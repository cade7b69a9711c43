package com.sysafen.sub.rewarded_ads;

import com.sysafen.sub.document.object.RewardedAds;

/** The one rewarded-ad loader that the sub module's edit button and reward dialog share. */
public class RewardedAdsConfigs extends RewardedAds {
    private static final RewardedAdsConfigs sInstance = new RewardedAdsConfigs();

    public interface iEnableEditButton extends RewardedAds.iEnableEditButton {
    }

    public static RewardedAdsConfigs getInstance() {
        return sInstance;
    }
}
