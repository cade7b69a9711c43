/*
 * Loads and shows one AdMob app-open ad, reporting loads and dismissals to an iIntertial listener
 * with the caller's param and the tag "openads". loadOpenAds does nothing while an ad is held. If
 * the load fails, it starts an interstitial load through Data.intertialAds instead. showOpenAds
 * shows the held ad once, and both dismissal and show failure clear it, so loadOpenAds must run
 * again before the next show.
 */
package com.sysafen.sub.document.object.adopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sysafen.OfficeApplication;
import com.sysafen.sub.document.callback.iIntertial;
import com.sysafen.sub.document.init.Data;
import com.sysafen.sub.document.tracking.Analytic;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class OpenAds {
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so it is shared by every OpenAds. It is set when content shows and cleared on
     * dismissal or show failure.
     */
    private static boolean isShowingAd = false;
    private Context mContext;
    private iIntertial iListener;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public OpenAds(iIntertial listener) {
        this.iListener = listener;
    }

    /**
     * param is passed back unchanged to the listener and to the fallback loads.
     */
    public void loadOpenAds(final Activity activity, final String param) {
        if (isAdAvailable()) {
            Log.d(Data.MY_TAG, "isAdAvailable");
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                Log.d(Data.MY_TAG, "onAppOpenAdLoaded");
                Analytic.logEventAds(activity, "open_ads", "onAppOpenAdLoaded", "openads", "open_ads");
                appOpenAd = ad;
                iIntertial listener1 = iListener;
                listener1.onAdLoaded(param, "openads");
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(Data.MY_TAG, "onAppOpenAdFailedToLoad");
                Analytic.logEventAds(activity, "open_ads", "onAppOpenAdFailedToLoad", "openads", "open_ads");
                // Fall back to an interstitial from the configured network
                if (PreferencesUtils.isOpenIron(activity)) {
                    Data.intertialAds.loadFullIron(activity, param, PreferencesUtils.getIdIron(activity));
                } else if (PreferencesUtils.getTypeAds(activity).equals("admob")) {
                    Data.intertialAds.loadFullAdmob(activity, param, PreferencesUtils.getIdFullAdmob(activity));
                } else {
                    Data.intertialAds.loadFullFan(activity, param, PreferencesUtils.getIdFullFAN(activity));
                }
            }
        };
        AdRequest request = getAdRequest();
        // Loads in portrait with the application context, using the stored AdMob app-open id.
        AppOpenAd.load(
                OfficeApplication.getAppContext(), PreferencesUtils.getIdOpenAppAdmob(activity), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void showOpenAds(final Activity activity, final String param) {
        // Do not show while an ad is already showing or none is loaded.
        if (isShowingAd || !isAdAvailable()) {
            Log.d(Data.MY_TAG, "Can not show ad.");
            return;
        }
        Log.d(Data.MY_TAG, "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Analytic.logEventAds(activity, "open_ads", "onAdDismissedFullScreenContent", "openads", "open_ads");
                        // Dropping the ad makes isAdAvailable false, so the next loadOpenAds
                        // fetches a fresh one.
                        appOpenAd = null;
                        isShowingAd = false;
                        iIntertial listener1 = iListener;
                        listener1.onAdDismiss(param, "openads");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Analytic.logEventAds(activity, "open_ads", "onAdFailedToShowFullScreenContent", "openads", "open_ads");
                        // A failed show is reported to the listener as a dismissal, so callers
                        // continue the same way in both cases.
                        appOpenAd = null;
                        isShowingAd = false;
                        iIntertial listener1 = iListener;
                        listener1.onAdDismiss(param, "openads");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Analytic.logEventAds(activity, "open_ads", "onAdShowedFullScreenContent", "openads", "open_ads");
                        isShowingAd = true;
                        // Closes any dialog shown through Data once the ad covers the screen.
                        Data.dismissDialog();
                    }
                };
        appOpenAd.show(activity, fullScreenContentCallback);
    }
}
