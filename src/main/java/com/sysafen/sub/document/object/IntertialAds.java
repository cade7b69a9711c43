/*
 * Loads full-screen interstitial ads from three networks: AdMob, Facebook Audience Network and
 * IronSource. It forwards each network's lifecycle events to one iIntertial callback, tagged
 * "admob", "fb" or "iron", and logs each event through Analytic. The loadFull methods only request
 * an ad and never show it; when an AdMob or Facebook load fails and PreferencesUtils.isOpenAds
 * allows it, they fall back to IronSource through the shared Data.intertialAds instance. Their
 * callbacks report the static param_current as it stands when each event fires, not the param
 * passed in. The LASFull methods build a fresh ad on every call, show it as soon as it loads, and
 * report the param they were given.
 */
package com.sysafen.sub.document.object;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.sysafen.sub.document.callback.iIntertial;
import com.sysafen.sub.document.init.Data;
import com.sysafen.sub.document.tracking.Analytic;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class IntertialAds {
    /**
     * Receives every load, open, dismiss and failure event from all six methods. It is
     * dereferenced only inside the ad callbacks, which run after the load methods return, so a
     * null listener fails there rather than in the constructor or under the methods' try blocks.
     */
    private iIntertial iListener;
    /**
     * Created once by loadFullAdmob and kept in a public field. No method here shows it, so
     * showing the loaded ad is left to code that holds this object.
     */
    public InterstitialAd objectLoadAdmob;
    /**
     * Static, so it is shared by every instance and read by the loadFull callbacks at event time.
     * Example: a load started while this is "splash", changed to "exit" before the ad closes,
     * reports onAdDismiss("exit", "admob"). Starts as an empty string and is never written in this
     * class.
     */
    public  static String param_current="";
    /**
     * Facebook counterpart of objectLoadAdmob, created once by loadFullFan and likewise never
     * shown here.
     */
    public com.facebook.ads.InterstitialAd objectLoadFb;



    /**
     * Stores the listener only; no network is contacted until a load method runs.
     */
    public IntertialAds(iIntertial iListener) {
        this.iListener = iListener;

    }


    /**
     * Requests one AdMob interstitial. param appears only in the log line and in the IronSource
     * fallback, while every callback reports param_current. Any exception during setup is printed
     * and swallowed, so the caller receives no onAdFailed for it.
     */
    public void loadFullAdmob(Activity activity, String param, String idAds) {
        try {
        Log.d(Data.MY_TAG, "LoadFullAdmob: "+param);

            // Once an ad object exists, later calls return without loading again, even after a
            // failed load, because no method here sets the field back to null.
            if (objectLoadAdmob==null) {
                objectLoadAdmob = new InterstitialAd(activity);
                objectLoadAdmob.setAdUnitId(idAds);
                objectLoadAdmob.loadAd(new AdRequest.Builder().build());
                objectLoadAdmob.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        iListener.onAdDismiss(param_current, "admob");
                        Analytic.logEventAds(activity, "intertial_ads", "onAdClosed", "admob", "intertial_ads");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(Data.MY_TAG, "onAdFailedToLoad: Admob " + loadAdError.getMessage());
                        Analytic.logEventAds(activity, "intertial_ads", "onAdFailedToLoad", "admob", "intertial_ads");
                        // The IronSource fallback runs only when PreferencesUtils.isOpenAds is
                        // true, and onAdFailed is not sent in that case. The "iron" events that
                        // follow reach the listener of Data.intertialAds, which is this object's
                        // listener only if that field refers to this instance.
                        if (PreferencesUtils.isOpenAds(activity)) {
                            Data.intertialAds.loadFullIron(activity, param, PreferencesUtils.getIdIron(activity));
                        } else {
                            // Without the fallback, the failure ends here and the caller gets
                            // onAdFailed with param_current.
                            iListener.onAdFailed(param_current, "admob");
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Analytic.logEventAds(activity, "intertial_ads", "onAdLeftApplication", "admob", "intertial_ads");

                    }

                    @Override
                    public void onAdOpened() {
                        Analytic.logEventAds(activity, "intertial_ads", "onAdOpened", "admob", "intertial_ads");
                        iListener.onAdOpened(param_current, "admob");
                    }

                    @Override
                    public void onAdLoaded() {
                        // Logs param_current rather than param, showing the value at the moment
                        // the load completed.
                        Log.d(Data.MY_TAG, "onAdLoaded: " + param_current);
                        Analytic.logEventAds(activity, "intertial_ads", "onAdLoaded", "admob", "intertial_ads");
                        iListener.onAdLoaded(param_current, "admob");
                    }

                    @Override
                    public void onAdClicked() {
                        Analytic.logEventAds(activity, "intertial_ads", "onAdClicked", "admob", "intertial_ads");
                    }

                    @Override
                    public void onAdImpression() {
                        Analytic.logEventAds(activity, "intertial_ads", "onAdImpression", "admob", "intertial_ads");

                    }
                });
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Facebook counterpart of loadFullAdmob: it builds the ad once, attaches the listener through
     * the load config, and reports events with param_current.
     */
    public void loadFullFan(Activity activity, String param, String idAds) {
        try {
            Log.d(Data.MY_TAG, "loadFullFAN: " + param);
         // Same once-only guard as the AdMob path: while objectLoadFb is non-null, this method
         // only logs.
         if (objectLoadFb==null){
             objectLoadFb=new com.facebook.ads.InterstitialAd(activity, idAds);
             objectLoadFb.loadAd(objectLoadFb.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                 @Override
                 public void onInterstitialDisplayed(Ad ad) {
                     Analytic.logEventAds(activity, "intertial_ads", "onAdOpened", "fb", "intertial_ads");
                     iListener.onAdOpened(param_current, "fb");

                 }

                 @Override
                 public void onInterstitialDismissed(Ad ad) {
                     iListener.onAdDismiss(param_current, "fb");
                     Analytic.logEventAds(activity, "intertial_ads", "onAdClosed", "fb", "intertial_ads");

                 }

                 @Override
                 public void onError(Ad ad, AdError adError) {
                     Log.d(Data.MY_TAG, "onError FAN: " + adError.getErrorMessage());
                     Analytic.logEventAds(activity, "intertial_ads", "onAdFailedToLoad", "fb", "intertial_ads");
                     // Unlike the AdMob path, onAdFailed("fb") is sent even when the IronSource
                     // fallback starts. The caller can therefore see a failure followed by
                     // IronSource load events for the same request.
                     if (PreferencesUtils.isOpenAds(activity)) {
                         Data.intertialAds.loadFullIron(activity, param, PreferencesUtils.getIdIron(activity));
                     }
                     iListener.onAdFailed(param_current, "fb");
                 }

                 @Override
                 public void onAdLoaded(Ad ad) {
                     iListener.onAdLoaded(param_current, "fb");
                     Analytic.logEventAds(activity, "intertial_ads", "onAdLoaded", "fb", "intertial_ads");
                     Log.d(Data.MY_TAG, "onAdLoaded FAN");
                 }

                 @Override
                 public void onAdClicked(Ad ad) {
                     Analytic.logEventAds(activity, "intertial_ads", "onAdClicked", "fb", "intertial_ads");
                 }

                 @Override
                 public void onLoggingImpression(Ad ad) {
                     Analytic.logEventAds(activity, "intertial_ads", "onAdImpression", "fb", "intertial_ads");
                 }
             }).build());

         }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialises IronSource for interstitials with the given key on every call, then requests a
     * load; this method never shows the ad. param appears only in the log line.
     */
    public void loadFullIron(Activity activity, String param, String idIronAd) {
        try {
            Log.d(Data.MY_TAG, "LoadFullIron: " + param);
            IronSource.init(activity, idIronAd, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.loadInterstitial();
            // The listener is registered through the static IronSource API, the same call
            // LASFullIron makes, so whichever of the two ran last receives the IronSource
            // interstitial events.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {
                    Log.d(Data.MY_TAG, "onInterstitialAdReady iron");
                    Analytic.logEventAds(activity, "intertial_ads", "onAdLoaded", "iron", "intertial_ads");
                    iListener.onAdLoaded(param_current, "iron");

                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    // No further fallback exists: an IronSource failure ends the chain with
                    // onAdFailed("iron").
                    iListener.onAdFailed(param_current, "iron");
                    Analytic.logEventAds(activity, "intertial_ads", "onAdFailedToLoad", "iron", "intertial_ads");

                    Log.d(Data.MY_TAG, "onInterstitialAdLoadFailed iron: " + ironSourceError.getErrorMessage());
                }

                @Override
                public void onInterstitialAdOpened() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdOpened", "iron", "intertial_ads");
                    iListener.onAdOpened(param_current, "iron");

                }

                @Override
                public void onInterstitialAdClosed() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdClosed", "iron", "intertial_ads");
                    iListener.onAdDismiss(param_current, "iron");
                }

                @Override
                public void onInterstitialAdShowSucceeded() {
                    // Only analytics runs here; the iListener hears about the open once, from
                    // onInterstitialAdOpened.
                    Analytic.logEventAds(activity, "intertial_ads", "onAdOpened", "iron", "intertial_ads");

                    Log.d(Data.MY_TAG, "onInterstitialAdShowSucceeded");
                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    // A show failure reaches analytics only, so the listener gets neither an open
                    // nor a dismiss event for that ad.
                    Analytic.logEventAds(activity, "intertial_ads", "onAdShowFailed", "iron", "intertial_ads");

                }

                @Override
                public void onInterstitialAdClicked() {
                    // Clicks are recorded under the "onAdImpression" event name, not "onAdClicked"
                    // as in the other networks.
                    Analytic.logEventAds(activity, "intertial_ads", "onAdImpression", "iron", "intertial_ads");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //FULL LAS

    public void LASFullIron(Activity activity, String param, String idIronAd) {
        // Loads and immediately shows one IronSource interstitial. Every event carries the param
        // argument captured by the listener, so param_current plays no part. Initialisation and
        // listener registration repeat on each call, as in loadFullIron.
        try {
            Log.d(Data.MY_TAG, "LASFullIron: " + idIronAd);
            IronSource.init(activity, idIronAd, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {
                    Log.d(Data.MY_TAG, "onInterstitialAdReady iron");
                    // The listener is told about the load before showInterstitial is called, so
                    // any reaction to onAdLoaded runs before the show is requested.
                    iListener.onAdLoaded(param, "iron");
                    // The show is requested from inside the ready callback, so no caller step is
                    // needed between load and display.
                    IronSource.showInterstitial();
                    Analytic.logEventAds(activity, "intertial_ads", "onAdLoaded", "iron", "intertial_ads");

                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    // No fallback exists here; a failed IronSource load ends with onAdFailed and
                    // the captured param.
                    iListener.onAdFailed(param, "iron");


                    Log.d(Data.MY_TAG, "onInterstitialAdLoadFailed iron: " + ironSourceError.getErrorMessage());
                    Analytic.logEventAds(activity, "intertial_ads", "onAdFailedToLoad", "iron", "intertial_ads");

                }

                @Override
                public void onInterstitialAdOpened() {
                    iListener.onAdOpened(param, "iron");
                    Analytic.logEventAds(activity, "intertial_ads", "onAdOpened", "iron", "intertial_ads");
                }

                @Override
                public void onInterstitialAdClosed() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdClosed", "iron", "intertial_ads");
                    iListener.onAdDismiss(param, "iron");


                }

                @Override
                public void onInterstitialAdShowSucceeded() {
                    Log.d(Data.MY_TAG, "onInterstitialAdShowSucceeded");
                    Analytic.logEventAds(activity, "intertial_ads", "onAdOpened", "iron", "intertial_ads");

                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdShowFailed", "iron", "intertial_ads");

                }

                @Override
                public void onInterstitialAdClicked() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdImpression", "iron", "intertial_ads");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void LASFullFAN(Activity activity, String param, String idAds){
        try {
            Log.d(Data.MY_TAG, "LASFullFAN: "+param);
            // A new Facebook ad per call, held only in this local variable and in the listener
            // that captures it. Repeated calls therefore start independent requests and leave
            // objectLoadFb untouched.
            com.facebook.ads.InterstitialAd interstitialAdFB= new com.facebook.ads.InterstitialAd(activity, idAds);
            interstitialAdFB.loadAd(interstitialAdFB.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdOpened", "fb", "intertial_ads");
                    iListener.onAdOpened(param, "fb");

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdClosed", "fb", "intertial_ads");
                    iListener.onAdDismiss(param, "fb");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(Data.MY_TAG, "onError FAN: " + adError.getErrorMessage());
                    Analytic.logEventAds(activity, "intertial_ads", "onAdFailedToLoad", "fb", "intertial_ads");
                    // No IronSource fallback: a Facebook failure goes straight to onAdFailed with
                    // the original param.
                    iListener.onAdFailed(param, "fb");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdLoaded", "fb", "intertial_ads");
                    iListener.onAdLoaded(param, "fb");
                    // The captured local ad is shown right after the listener has been told it
                    // loaded.
                    interstitialAdFB.show();
                    Log.d(Data.MY_TAG, "onAdLoaded FAN");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdClicked", "fb", "intertial_ads");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdImpression", "fb", "intertial_ads");
                }
            }).build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * AdMob variant of the load-and-show flow. It uses a fresh InterstitialAd on every call, never
     * touches objectLoadAdmob, and ends a failed load at onAdFailed without trying IronSource.
     */
    public void LASFullAdMob(Activity activity,String param, String idAds){
        try {
            Log.d(Data.MY_TAG, "LASFullAdMob: "+param);
            InterstitialAd fullAds= new InterstitialAd(activity);
            fullAds.setAdUnitId(idAds);
            fullAds.loadAd(new AdRequest.Builder().build());
            fullAds.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdClosed", "admob", "intertial_ads");
                    iListener.onAdDismiss(param, "admob");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdFailedToLoad", "admob", "intertial_ads");
                    Log.d(Data.MY_TAG, "onAdFailedToLoad: Admob "+loadAdError.getMessage());
                    iListener.onAdFailed(param, "admob");
                }

                @Override
                public void onAdLeftApplication() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdLeftApplication", "admob", "intertial_ads");
                }

                @Override
                public void onAdOpened() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdOpened", "admob", "intertial_ads");
                    iListener.onAdOpened(param, "admob");
                }

                @Override
                public void onAdLoaded() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdLoaded", "admob", "intertial_ads");
                    iListener.onAdLoaded(param,"admob");
                    // fullAds is captured by the anonymous listener, which is how the load
                    // callback reaches the ad to show it.
                    fullAds.show();
                    Log.d(Data.MY_TAG, "onAdLoaded: Admob ");
                }

                @Override
                public void onAdClicked() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdClicked", "admob", "intertial_ads");
                }

                @Override
                public void onAdImpression() {
                    Analytic.logEventAds(activity, "intertial_ads", "onAdImpression", "admob", "intertial_ads");
                }
            });

        }catch (Exception e){
            // As in every method here, only setup exceptions are caught; exceptions raised later
            // inside a callback are outside this try.
            e.printStackTrace();
        }
    }

}
