/*
 * Mediation adapter that wraps a loaded app open ad and forwards its events to the mediation
 * layer. The PangleAppOpenAd$1 listener fills appOpenAd through the static accessors and only then
 * reports success on loadCallback. showAd installs an interaction listener that relays clicks,
 * dismissals and shows to pagmAppOpenAdCallback, then shows the ad in the given activity. getReqId
 * and isAdnPreload read keys from the ad's extra-info map and fall back to an empty string or
 * false.
 */
package com.bytedance.sdk.openadsdk.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAdConfiguration;

import java.util.Map;

public class PangleAppOpenAd extends PAGMAppOpenAd {
    private final PAGMAppOpenAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMAppOpenAd> loadCallback;
    /**
     * Null until the load listener stores a loaded ad. showAd dereferences it without a check, so
     * showAd must come only after a successful load.
     */
    private PAGAppOpenAd appOpenAd;

    public PangleAppOpenAd(PAGMAppOpenAdConfiguration configuration, PAGMAdLoadCallback<PAGMAppOpenAd> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    // Accessors used by the load listener.
    public static PAGAppOpenAd setAppOpenAd(PangleAppOpenAd ad, PAGAppOpenAd appOpenAd) {
        ad.appOpenAd = appOpenAd;
        return appOpenAd;
    }

    public static PAGMAdLoadCallback getLoadCallback(PangleAppOpenAd ad) {
        return ad.loadCallback;
    }

    public static PAGMAppOpenAdConfiguration getConfiguration(PangleAppOpenAd ad) {
        return ad.configuration;
    }

    public void loadAd() {
    }

    @Override
    public void showAd(Activity activity, Map<String, Object> objectMap) {
        appOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {

            @Override
            public void onAdClicked() {
                // Each relay checks the callback for null, so events that arrive while no callback
                // is set are dropped.
                if (pagmAppOpenAdCallback != null) {
                    pagmAppOpenAdCallback.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                if (pagmAppOpenAdCallback != null) {
                    pagmAppOpenAdCallback.onAdDismissed();
                }
            }

            @Override
            public void onAdShowed() {
                if (pagmAppOpenAdCallback != null) {
                    pagmAppOpenAdCallback.onAdShowed();
                    // Revenue is reported right after the show event, with null as its argument.
                    pagmAppOpenAdCallback.onAdReturnRevenue(null);
                }
            }
        });
        appOpenAd.show(activity);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // Before a load, the superclass's map is returned instead.
        if (appOpenAd != null) {
            return appOpenAd.getMediaExtraInfo();
        }
        return super.getMediaExtraInfo();
    }

    @Override
    public String getReqId() {
        // The catch covers a non-String value under request_id, which throws ClassCastException,
        // and any error from the ad. Both cases, like an unloaded ad or an absent key, end in the
        // empty string.
        try {
            if (appOpenAd != null) {
                Map<String, Object> map = appOpenAd.getMediaExtraInfo();
                if (map != null && map.containsKey("request_id")) {
                    return (String) map.get("request_id");
                }
            }
        } catch (Throwable th) {
        }
        return "";
    }

    @Override
    public boolean isAdnPreload() {
        try {
            if (appOpenAd != null) {
                Map<String, Object> map = appOpenAd.getMediaExtraInfo();
                if (map != null && map.containsKey("is_cache")) {
                    // A key that is present with a null value fails when unboxed. The catch turns
                    // that, like a non-Boolean value, into false.
                    return (Boolean) map.get("is_cache");
                }
            }
        } catch (Throwable th) {
        }
        return false;
    }

}
