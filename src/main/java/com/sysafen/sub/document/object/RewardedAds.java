/*
 * Loads one rewarded video ad from the network named by a stored type string ("admob", "fb" or
 * "iron") and calls the caller's iEnableEditButton when the user earns the reward. initRewardedAds
 * creates the AdMob instance and checks the stored ids. If the AdMob or FAN id is empty, it
 * activates the Flurry remote config, whose onActivateComplete starts AsynTaskGetIdRWAds. That
 * task parses the "my_configs_ads" JSON into preferences in the background, then calls
 * loadRewardedAds. Otherwise loadRewardedAds runs at once. A FAN load error falls back to AdMob,
 * and AdMob loads again after a close or a failed load.
 */
package com.sysafen.sub.document.object;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.sysafen.sub.document.init.Data;
import com.sysafen.sub.document.utils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedAds {
    private Activity mActivity;
    /**
     * Created in initRewardedAds, and loadRewardedVideoAdMob and the AdMob listener use it, so
     * initRewardedAds must run before any load.
     */
    public RewardedVideoAd mRewardedVideoAd;
    /**
     * Set only on the "fb" path; onDestroyRewardedFb destroys it and sets it back to null.
     */
    public com.facebook.ads.RewardedVideoAd mRewardedVideoFb;
    private iEnableEditButton IEnableEditButton;
    private FlurryConfig mFlurryConfig;
    /** Shared: each dialog builds a new RewardedAds, and its getId removes the listener of the one before. */
    private static FlurryConfigListener mFlurryConfigListener;
    /**
     * Holds the type read by the last loadRewardedAds and stays empty until one has run.
     */
    public String typeRewardedAds = "";

    /**
     * Entry point: stores the callback and activity that the listeners and the background task use
     * later, then starts fetching ids or loading.
     */
    public void initRewardedAds(Activity context, iEnableEditButton iEnableEditButton) {
        this.IEnableEditButton = iEnableEditButton;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mActivity = context;
        getIdRewardedAds(context);
    }

    private void getIdRewardedAds(Activity context) {
        // Any exception from the preference reads or from starting a load is only printed, so no
        // ad loads in that case.
        try {
            // Fetch the ids from the remote config unless both are already stored
            if (PreferencesUtils.getIdRewardedAdmob(context).equals("") || PreferencesUtils.getIdRewardedFAN(context).equals("")) {
                Log.d(Data.MY_TAG, "load id rewarded");
                // Only the AdMob and FAN ids decide this; the type and IronSource id are not
                // checked here.
                getId();
            } else {
                loadRewardedAds(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static listener field lets each call unregister the listener from the previous call
     * before registering a new one. Only onActivateComplete moves the flow on; the other three
     * callbacks just log.
     */
    private void getId() {
        mFlurryConfig = FlurryConfig.getInstance();
        if (mFlurryConfigListener != null) mFlurryConfig.unregisterListener(mFlurryConfigListener);
        mFlurryConfigListener = new FlurryConfigListener() {

            @Override
            public void onFetchSuccess() {
                Log.d(Data.MY_TAG, " onFetchSuccess");
            }

            @Override
            public void onFetchNoChange() {
                Log.d(Data.MY_TAG, " onFetchNoChange");
            }

            @Override
            public void onFetchError(boolean b) {
                Log.d(Data.MY_TAG, " onFetchError");
            }

            @Override
            public void onActivateComplete(boolean b) {
                Log.d(Data.MY_TAG, "onActivateComplete");
                // The pool executor runs the JSON parsing and preference writes off the main
                // thread. AsyncTask then runs onPostExecute on the main thread for the load.
                new AsynTaskGetIdRWAds().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
        mFlurryConfig.registerListener(mFlurryConfigListener);
        mFlurryConfig.activateConfig();
    }

    public class AsynTaskGetIdRWAds extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... strings) {
            Log.d(Data.MY_TAG, "doInBackground");
            // The default "false" stands for a missing config; nothing is stored then, and the
            // later load uses whatever values were stored before.
            String config_ads = mFlurryConfig.getString("my_configs_ads", "false");
            if (!config_ads.equals("false")) {
                try {
                    JSONObject jsonObject = new JSONObject(config_ads);
                    // All four keys are read before anything is written. If any key is missing,
                    // getString throws and none of the four preferences change.
                    String type_rewarded_ads = jsonObject.getString("type_rewarded_ads");
                    String id_rewarded_admob = jsonObject.getString("id_rewarded_admob");
                    String id_rewarded_fb = jsonObject.getString("id_rewarded_fb");
                    String id_iron = jsonObject.getString("id_iron");
                    PreferencesUtils.setTypeRewardedAds(mActivity, type_rewarded_ads);
                    PreferencesUtils.setIdRewardedAdmob(mActivity, id_rewarded_admob);
                    PreferencesUtils.setIdRewardedFAN(mActivity, id_rewarded_fb);
                    PreferencesUtils.setIdIron(mActivity, id_iron);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d(Data.MY_TAG, "onPostExecute");
            // Runs even when parsing failed or the config was missing, using the stored values.
            loadRewardedAds(mActivity);
        }
    }

    /**
     * Case-sensitive dispatch on the stored type: "fb" goes to loadRWFb, while "AdMob" or an empty
     * type matches nothing and loads no ad.
     */
    private void loadRewardedAds(Activity context) {
        typeRewardedAds = PreferencesUtils.getTypeRewardedAds(context);
        if (typeRewardedAds.equals("admob")) {
            Log.d(Data.MY_TAG, "loadReward admob");
            loadRWAdmob(context);
        } else if (typeRewardedAds.equals("fb")) {
            Log.d(Data.MY_TAG, "loadReward fb");
            loadRWFb(context);
        } else if (typeRewardedAds.equals("iron")) {
            Log.d(Data.MY_TAG, "loadReward iron");
            loadRWIron(context);
        }
    }

    /**
     * Initialises IronSource for rewarded video with the stored id and registers the listener.
     * Only onRewardedVideoAdRewarded has an effect; the other callbacks log or do nothing.
     */
    private void loadRWIron(Activity context) {
        IronSource.init(context, PreferencesUtils.getIdIron(context), IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d(Data.MY_TAG, "loadReward iron dismiss");
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                if (b) {
                    Log.d(Data.MY_TAG, "loadReward iron loaded");
                }
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // Grants the reward through the caller's callback.
                IEnableEditButton.EnableEdit();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.d(Data.MY_TAG, "loadReward iron fail");
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });


    }

    private void loadRWFb(Activity context) {
        // Builds a new FAN ad on every call, with the placement id from preferences.
        mRewardedVideoFb = new com.facebook.ads.RewardedVideoAd(context, PreferencesUtils.getIdRewardedFAN(context));
        RewardedVideoAdListener rwFbListener = new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(Data.MY_TAG,"Rewarded video completed!");
                // FAN grants the reward on completion, since this listener has no separate reward
                // callback.
                IEnableEditButton.EnableEdit();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(Data.MY_TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
                // Falls back to AdMob with the stored AdMob id, which needs mRewardedVideoAd from
                // initRewardedAds.
                loadRWAdmob(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(Data.MY_TAG, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(Data.MY_TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(Data.MY_TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoClosed() {
                // Starts loading the next ad as soon as one closes, so another is ready for the
                // next show.
                mRewardedVideoFb.loadAd();
                Log.d(Data.MY_TAG, "Rewarded video ad closed!");
            }
        };
        // Skips the request if an ad is already loaded.
        if (!mRewardedVideoFb.isAdLoaded()) {
            mRewardedVideoFb.loadAd(mRewardedVideoFb.buildLoadAdConfig().withAdListener(rwFbListener).build());
        }
    }

    private void loadRWAdmob(Activity context) {
        // Setting the listener replaces any earlier one on this shared instance, so the current
        // callback receives rewards.
        mRewardedVideoAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                IEnableEditButton.EnableEdit();
                Log.e(Data.MY_TAG, "onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloads after each close so the next show has an ad ready.
                loadRewardedVideoAdMob(PreferencesUtils.getIdRewardedAdmob(context));
                Log.e(Data.MY_TAG, "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.e(Data.MY_TAG, "onRewardedVideoAdFailedToLoad: " + errorCode);
                // Retries with the same stored id after each failure.
                loadRewardedVideoAdMob(PreferencesUtils.getIdRewardedAdmob(context));
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e(Data.MY_TAG, "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(Data.MY_TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.e(Data.MY_TAG, "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.e(Data.MY_TAG, "onRewardedVideoCompleted");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.e(Data.MY_TAG, "onRewardedVideoStarted");
            }
        });
        // Only requests when no ad is loaded, so an ad that is ready is kept.
        if (!mRewardedVideoAd.isLoaded()) {
            loadRewardedVideoAdMob(PreferencesUtils.getIdRewardedAdmob(context));
        }
    }

    /**
     * An empty id skips the request, for example when the remote config has not stored one yet. A
     * null id throws NullPointerException at equals.
     */
    public void loadRewardedVideoAdMob(String idadsDb) {
        if (!idadsDb.equals("")) {
            mRewardedVideoAd.loadAd(idadsDb,
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Implemented by the caller and called from the UI callbacks of whichever network granted the
     * reward.
     */
    public interface iEnableEditButton {
        void EnableEdit();
    }

    /**
     * These three forward activity lifecycle events to AdMob. The null checks cover calls made
     * before initRewardedAds.
     */
    public void onPauseRewardedAdmob(Activity context) {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.pause(context);
    }

    public void onResumeRewardedAdmob(Activity context) {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.resume(context);
    }

    public void onDestroyRewardedAdmob(Activity context) {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.destroy(context);

    }

    /**
     * Nulling after destroy makes a second call a no-op.
     */
    public void onDestroyRewardedFb(Activity context) {
        if (mRewardedVideoFb != null) {
            mRewardedVideoFb.destroy();
            mRewardedVideoFb = null;
        }
    }

}
