/*
 * Mediation banner adapter that exposes a FrameLayout container as its view and acts as the
 * interaction listener of the loaded banner. PangleBannerAd$1 fills bannerAd, hooks this adapter
 * in as its listener and adds the banner's view to the container. The mediation layer then takes
 * that container through getBannerView. Events go to pagmBannerAdCallback when one is set,
 * onDestroy releases the loaded banner, and the info methods read the banner's extra-info map with
 * fallbacks.
 */
package com.bytedance.sdk.openadsdk.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerSize;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;

import java.util.ArrayList;
import java.util.Map;

public class PangleBannerAd extends PAGMBannerAd implements PAGBannerAdInteractionListener {
    private final PAGMBannerAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMBannerAd> loadCallback;

    /**
     * Returned as the banner view. The load listener adds the loaded banner into it, so it must
     * exist before a load succeeds, or addView throws.
     */
    private FrameLayout bannerContainer;
    private PAGBannerAd bannerAd;

    public PangleBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    // Accessors used by the load listener.
    public static PAGBannerAd setBannerAd(PangleBannerAd ad, PAGBannerAd bannerAd) {
        ad.bannerAd = bannerAd;
        return bannerAd;
    }

    public static PAGMAdLoadCallback getLoadCallback(PangleBannerAd ad) {
        return ad.loadCallback;
    }

    /**
     * Offers three fixed sizes, 320x50, 300x250 and 728x90, in that order, with the collection's
     * flag passed as true.
     */
    public static PAGMBannerUtils.PAGMBannerCollection getBannerSizeCollection() {
        ArrayList<PAGMBannerSize> sizes = new ArrayList<>();
        sizes.add(new PAGMBannerSize(320, 50));
        sizes.add(new PAGMBannerSize(300, 250));
        sizes.add(new PAGMBannerSize(728, 90));
        return new PAGMBannerUtils.PAGMBannerCollection(sizes, true);
    }

    public static PAGMBannerAdConfiguration getConfiguration(PangleBannerAd ad) {
        return ad.configuration;
    }

    public static FrameLayout getBannerContainer(PangleBannerAd ad) {
        return ad.bannerContainer;
    }

    public void loadAd() {
    }

    @Override
    public View getBannerView() {
        return bannerContainer;
    }

    @Override
    public void onAdShowed() {
        // Show, click and dismiss events are dropped when no callback is set. A show is followed
        // by a revenue report with a null argument.
        if (pagmBannerAdCallback != null) {
            pagmBannerAdCallback.onAdShowed();
            pagmBannerAdCallback.onAdReturnRevenue(null);
        }
    }

    @Override
    public void onAdClicked() {
        if (pagmBannerAdCallback != null) {
            pagmBannerAdCallback.onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        if (pagmBannerAdCallback != null) {
            pagmBannerAdCallback.onAdDismissed();
        }
    }

    @Override
    public void onDestroy() {
        // Does nothing when no banner has loaded.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        if (bannerAd != null) {
            return bannerAd.getMediaExtraInfo();
        }
        return super.getMediaExtraInfo();
    }

    @Override
    public String getReqId() {
        // Returns "" when no banner is loaded, when request_id is absent, or when reading or
        // casting the value throws.
        try {
            if (bannerAd != null) {
                Map<String, Object> map = bannerAd.getMediaExtraInfo();
                if (map != null && map.containsKey("request_id")) {
                    return (String) map.get("request_id");
                }
            }
        } catch (Throwable th) {
        }
        return "";
    }

}
