/*
 * Shows an interstitial when the user leaves the document viewer, unless either purchase flag is
 * set. loadBackAds starts loading the "back_ads" unit and registers a listener that records
 * readiness in a static flag; showBackAds either shows the loaded ad, whose dismissal then runs
 * the viewer's back action, or runs that action at once.
 */
package com.sysafen.sub.ads;

import b.a.AdConfig;
import b.a.AdsListener;

import com.privenex.office.common.UxDocViewerBase;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.utils.PreferencesUtils;

public class BackAds {

    /**
     * Shared by all viewers; reset on every load and set only when a "back_ads" load succeeds.
     */
    private static boolean isLoadBackAds = false;

    public static void loadBackAds(UxDocViewerBase uxDocViewerBase) {
        if (!PreferencesUtils.isPurchaseApp(uxDocViewerBase) && !PreferencesUtils.isPurchaseRemoveAds(uxDocViewerBase)) {
            isLoadBackAds = false;
            AdConfig.loadAds("back_ads", uxDocViewerBase);
            AdConfig.setAdListener(new AdsListener() {
                @Override
                public void onStartLoad(String id_ads) {

                }

                @Override
                public void onLoaded(String id_ads) {
                    LeoAction.LeoLog("onLoaded : back_ads " + id_ads);
                    // Events for other ad ids are logged but change nothing.
                    if (id_ads.equals("back_ads")) {
                        isLoadBackAds = true;
                        ActionFirebaseLogs.backAdsonLoaded(uxDocViewerBase);
                    }
                }

                @Override
                public void onError(String id_ads, String msg) {
                    LeoAction.LeoLog("onError : back_ads " + id_ads);
                    if (id_ads.equals("back_ads")) {
                        isLoadBackAds = false;
                        ActionFirebaseLogs.backAdsonError(uxDocViewerBase);

                    }
                }

                @Override
                public void onDismissed(String id_ads) {
                    LeoAction.LeoLog("onDismissed : back_ads " + id_ads);
                    if (id_ads.equals("back_ads")) {
                        // The back action is deferred to here, so leaving the viewer waits until
                        // the ad closes.
                        uxDocViewerBase.backClick();
                        ActionFirebaseLogs.backAdsonDismissed(uxDocViewerBase);
                    }
                }
            });
        }
    }

    public static void showBackAds(UxDocViewerBase uxDocViewerBase) {
        if (!PreferencesUtils.isPurchaseApp(uxDocViewerBase) && !PreferencesUtils.isPurchaseRemoveAds(uxDocViewerBase)) {
            // Not loaded yet or the load failed: the back action runs at once with no ad.
            if (isLoadBackAds) {
                AdConfig.showAds("back_ads", uxDocViewerBase);
                LeoAction.LeoLog("showBackAds : back_ads 1");
            } else {
                uxDocViewerBase.backClick();
                LeoAction.LeoLog("showBackAds : back_ads 2");
            }
        } else {
            // Purchased users never see this ad and go back directly.
            uxDocViewerBase.backClick();
            LeoAction.LeoLog("showBackAds : back_ads 3");
        }
    }
}
