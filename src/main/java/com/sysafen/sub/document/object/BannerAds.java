/*
 * Puts a 50-dp-high banner into a caller-supplied LinearLayout from AdMob or the Facebook Audience
 * Network, chosen by the ad type stored in preferences. Each showBanner overload checks that type
 * and calls the matching loader. The Activity and View versions do the same work, and the View
 * versions take every context from the view. An AdMob load failure falls back to a Facebook banner
 * in the same container, while a Facebook failure has no further fallback. Listener events from
 * both networks are reported through Analytic.logEventAds, tagged with the network name.
 */
package com.sysafen.sub.document.object;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.sysafen.sub.document.callback.iBanner;
import com.sysafen.sub.document.init.Data;
import com.sysafen.sub.document.tracking.Analytic;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class BannerAds {
    private iBanner iBanner;

    public BannerAds() {
    }

    public BannerAds(com.sysafen.sub.document.callback.iBanner iBanner) {
        this.iBanner = iBanner;
    }

    /**
     * The stored type is read up to twice; any value other than admob or fb adds nothing to the
     * container.
     */
    public static void showBanner(Activity activity, LinearLayout viewContain) {
        if (PreferencesUtils.getTypeAds(activity).equals("admob")) {

            loadBannerAdmob(activity, viewContain);
        } else if (PreferencesUtils.getTypeAds(activity).equals("fb")) {
            loadBannerFan(activity, viewContain);
        }
    }


    /**
     * Same selection as the Activity overload, reading preferences through the view's context.
     */
    public static void showBanner(View view, LinearLayout viewContain) {
        if (PreferencesUtils.getTypeAds(view.getContext()).equals("admob")) {

            loadBannerAdmob(view, viewContain);
        } else if (PreferencesUtils.getTypeAds(view.getContext()).equals("fb")) {
            loadBannerFan(view, viewContain);
        }
    }


    private static void loadBannerFan(Activity activity, LinearLayout viewContain) {
        // The view is added before the ad loads, so it stays in the layout even if loading fails.
        AdView adView = new AdView(activity,
                PreferencesUtils.getIdBannerFAN(activity),
                AdSize.BANNER_HEIGHT_50);
        viewContain.addView(adView);
        // Facebook events are logged under AdMob-style names: onError as onAdFailedToLoad,
        // onAdLoaded as onAdOpened, and onLoggingImpression as onAdImpression.
        AdView.AdViewLoadConfig loadAdConfig =
                adView.buildLoadAdConfig()
                        .withAdListener(
                                new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {
                                        Analytic.logEventAds(activity,"ads_banner","onMediaDownloaded","fb","ads_banner");
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // No fallback follows a Facebook error; the unfilled view
                                        // remains in the container.
                                        Log.e(Data.MY_TAG, "Banner: onError " + adError.getErrorMessage());
                                        Analytic.logEventAds(activity,"ads_banner","onAdFailedToLoad","fb","ads_banner");
 } @Override
 public void onAdLoaded(Ad ad) {
     Analytic.logEventAds(activity,"ads_banner","onAdOpened","fb","ads_banner");
     Log.e(Data.MY_TAG, "Banner: onAdLoaded");
 } @Override
 public void onAdClicked(Ad ad) {
     Analytic.logEventAds(activity,"ads_banner","onAdClicked","fb","ads_banner");

 } @Override
 public void onLoggingImpression(Ad ad) {
     Analytic.logEventAds(activity,"ads_banner","onAdImpression","fb","ads_banner");

 }
                                }
                        )
                        .build();


// Request an ad
        adView.loadAd(loadAdConfig);

    }

    /**
     * Builds an AdMob BANNER view with the stored unit id, starts loading, adds it to the
     * container, and then attaches the listener that handles fallback.
     */
    private static void loadBannerAdmob(Activity activity, LinearLayout viewContain) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(PreferencesUtils.getIdBannerAdmob(activity));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The AdMob view is not removed on fallback, so after a failure the container holds the
        // AdMob view followed by the Facebook one.
        viewContain.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Analytic.logEventAds(activity,"ads_banner","onAdClosed","admob","ads_banner");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(Data.MY_TAG, "Banner: onAdFailedToLoad");
                Analytic.logEventAds(activity,"ads_banner","onAdFailedToLoad","admob","ads_banner");
                // Falls back with the same activity and container; the Facebook loader never calls
                // back into AdMob, so each call makes at most two attempts.
                loadBannerFan(activity, viewContain);
            }

            // Left empty: leaving the application is not logged.
            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                Analytic.logEventAds(activity,"ads_banner","onAdOpened","admob","ads_banner");
            }

            @Override
            public void onAdLoaded() {
                Log.e(Data.MY_TAG, "Banner: onAdLoaded");
                Analytic.logEventAds(activity,"ads_banner","onAdLoaded","admob","ads_banner");
            }

            @Override
            public void onAdClicked() {
                Analytic.logEventAds(activity,"ads_banner","onAdClicked","admob","ads_banner");
            }

            @Override
            public void onAdImpression() {
                Analytic.logEventAds(activity,"ads_banner","onAdImpression","admob","ads_banner");
            }
        });
    }

    /**
     * Mirrors the Activity version, using view.getContext() for the view, the unit id lookup and
     * analytics.
     */
    private static void loadBannerAdmob(View view, LinearLayout viewContain) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(view.getContext());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(PreferencesUtils.getIdBannerAdmob(view.getContext()));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        viewContain.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Analytic.logEventAds(view.getContext(),"ads_banner","onAdClosed","admob","ads_banner");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Analytic.logEventAds(view.getContext(),"ads_banner","onAdFailedToLoad","admob","ads_banner");
                // Unlike the Activity version, this also logs loadAdError's message.
                Log.e(Data.MY_TAG, "Banner: onAdFailedToLoad "+loadAdError.getMessage());
                // Falls back to the View-based Facebook loader with the same container.
                loadBannerFan(view, viewContain);

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                Analytic.logEventAds(view.getContext(),"ads_banner","onAdOpened","admob","ads_banner");
            }

            @Override
            public void onAdLoaded() {
                Analytic.logEventAds(view.getContext(),"ads_banner","onAdLoaded","admob","ads_banner");
                Log.e(Data.MY_TAG, "Banner: onAdLoaded");
            }

            @Override
            public void onAdClicked() {
                Analytic.logEventAds(view.getContext(),"ads_banner","onAdClicked","admob","ads_banner");
            }

            @Override
            public void onAdImpression() {
                Analytic.logEventAds(view.getContext(),"ads_banner","onAdImpression","admob","ads_banner");
            }
        });
    }

    /**
     * View-based twin of the Activity Facebook loader, with the same event-name mapping and no
     * fallback on error.
     */
    private static void loadBannerFan(View view, LinearLayout viewContain) {
        AdView adView = new AdView(view.getContext(),
                PreferencesUtils.getIdBannerFAN(view.getContext()),
                AdSize.BANNER_HEIGHT_50);
        viewContain.addView(adView);
        AdView.AdViewLoadConfig loadAdConfig =
                adView.buildLoadAdConfig()
                        .withAdListener(
                                new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {
                                        Analytic.logEventAds(view.getContext(),"ads_banner","onMediaDownloaded","fb","ads_banner");
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        Analytic.logEventAds(view.getContext(),"ads_banner","onAdFailedToLoad","fb","ads_banner");
                                        Log.e(Data.MY_TAG, "Banner: onError " + adError.getErrorMessage());
                                    } @Override
                                    public void onAdLoaded(Ad ad) {
                                        // A successful load is reported under onAdOpened, as in
                                        // the Activity version.
                                        Analytic.logEventAds(view.getContext(),"ads_banner","onAdOpened","fb","ads_banner");
                                        Log.e(Data.MY_TAG, "Banner: onAdLoaded");
                                    } @Override
                                    public void onAdClicked(Ad ad) {
                                        Analytic.logEventAds(view.getContext(),"ads_banner","onAdClicked","fb","ads_banner");

                                    } @Override
                                    public void onLoggingImpression(Ad ad) {
                                        Analytic.logEventAds(view.getContext(),"ads_banner","onAdImpression","fb","ads_banner");
                                    }
                                }
                        )
                        .build();


// Request an ad
        adView.loadAd(loadAdConfig);

    }
}
