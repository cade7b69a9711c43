/*
 * Serves an interstitial ad through the app open mediation interface: the class extends
 * PAGMAppOpenAd but holds a PAGInterstitialAd. The PangleAppOpenInterstitialAd$1 listener stores
 * the loaded ad through the static accessors, then signals success on loadCallback. showAd
 * attaches an interaction listener that relays clicks, dismissals and shows to
 * pagmAppOpenAdCallback, then shows the ad over the given activity. The info methods read the ad's
 * extra-info map and use defaults when no ad or key is present.
 */
package com.bytedance.sdk.openadsdk.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAdConfiguration;

import java.util.Map;

public class PangleAppOpenInterstitialAd extends PAGMAppOpenAd {
    private final PAGMAppOpenAdConfiguration configuration;
    private final PAGMAdLoadCallback<PAGMAppOpenAd> loadCallback;
    /**
     * Stays null until the load listener sets it. showAd uses it unchecked, so showing must follow
     * a successful load.
     */
    private PAGInterstitialAd interstitialAd;

    public PangleAppOpenInterstitialAd(PAGMAppOpenAdConfiguration configuration, PAGMAdLoadCallback<PAGMAppOpenAd> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    // Accessors used by the load listener.
    public static PAGInterstitialAd setInterstitialAd(PangleAppOpenInterstitialAd ad, PAGInterstitialAd interstitialAd) {
        ad.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static PAGMAdLoadCallback getLoadCallback(PangleAppOpenInterstitialAd ad) {
        return ad.loadCallback;
    }

    public static PAGMAppOpenAdConfiguration getConfiguration(PangleAppOpenInterstitialAd ad) {
        return ad.configuration;
    }

    public void loadAd() {
    }

    @Override
    public void showAd(Activity activity, Map<String, Object> objectMap) {
        interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {

            @Override
            public void onAdClicked() {
                // The relay is skipped when no mediation callback has been set on the base class.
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
                    // Revenue is signalled right after the show, with a null payload.
                    pagmAppOpenAdCallback.onAdReturnRevenue(null);
                }
            }
        });
        interstitialAd.show(activity);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // Without a loaded ad, the base class's map is used.
        if (interstitialAd != null) {
            return interstitialAd.getMediaExtraInfo();
        }
        return super.getMediaExtraInfo();
    }

    @Override
    public String getReqId() {
        // Returns "" when no ad is loaded, when the key is missing, or when any throwable occurs,
        // such as a ClassCastException from a non-String value.
        try {
            if (interstitialAd != null) {
                Map<String, Object> map = interstitialAd.getMediaExtraInfo();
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
            if (interstitialAd != null) {
                Map<String, Object> map = interstitialAd.getMediaExtraInfo();
                if (map != null && map.containsKey("is_cache")) {
                    // Unboxing a null value or casting a non-Boolean throws, and the catch maps
                    // either case to false.
                    return (Boolean) map.get("is_cache");
                }
            }
        } catch (Throwable th) {
        }
        return false;
    }

}
