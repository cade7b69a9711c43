/*
 * Shows an interstitial through AdCenter when the user leaves the document viewer, unless either
 * purchase flag is set. loadBackAds resets a static ready flag, starts loading "back_ads" and
 * registers a listener that sets the flag on a successful load; showBackAds shows the ad when
 * ready, and the ad's dismissal then runs the viewer's back action, otherwise the back action runs
 * immediately.
 */
package com.sysafen.sub.ads;

import bz.ip.qz.AdCenter;
import bz.ip.qz.AdsListener;

import com.privenex.office.common.UxDocViewerBase;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.utils.PreferencesUtils;

public class BackAdsMediation {

    /**
     * Static, so it reflects the last load started by any viewer, not necessarily the viewer later
     * passed to showBackAds.
     */
    private static boolean isLoadBackAds = false;

    public static void loadBackAds(UxDocViewerBase uxDocViewerBase) {
        if (!PreferencesUtils.isPurchaseApp(uxDocViewerBase) && !PreferencesUtils.isPurchaseRemoveAds(uxDocViewerBase)) {
            isLoadBackAds = false;
            AdCenter.loadAds(uxDocViewerBase, "back_ads");
            AdCenter.setAdListener(new AdsListener() {
                @Override
                public void onStartLoad(String id_ads) {

                }

                @Override
                public void onLoaded(String id_ads) {
                    LeoAction.LeoLog("onLoaded : back_ads " + id_ads);
                    // Events for other ad ids are logged and ignored.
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
                    // An exception from logging or the back action on dismissal is caught and
                    // printed, so it does not escape into the ad callback.
                    try {
                        LeoAction.LeoLog("onDismissed : back_ads " + id_ads);
                        if (id_ads.equals("back_ads")) {
                            // The back action waits until here, so the viewer closes only after
                            // the ad is gone.
                            uxDocViewerBase.backClick();
                            ActionFirebaseLogs.backAdsonDismissed(uxDocViewerBase);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened(String id_ads) {

                }
            });
        }
    }

    public static void showBackAds(UxDocViewerBase uxDocViewerBase) {
        if (!PreferencesUtils.isPurchaseApp(uxDocViewerBase) && !PreferencesUtils.isPurchaseRemoveAds(uxDocViewerBase)) {
            // If loading failed or has not finished, the user goes back with no ad.
            if (isLoadBackAds) {
                AdCenter.showAds(uxDocViewerBase, "back_ads");
                LeoAction.LeoLog("showBackAds : back_ads 1");
            } else {
                uxDocViewerBase.backClick();
                LeoAction.LeoLog("showBackAds : back_ads 2");
            }
        } else {
            uxDocViewerBase.backClick();
            LeoAction.LeoLog("showBackAds : back_ads 3");
        }
    }
}
