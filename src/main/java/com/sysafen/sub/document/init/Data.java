/*
 * Fetches remote configuration through Flurry Config, saves the ad ids, notification texts and
 * transfer settings it holds, and then loads and shows interstitial and open-app ads for each
 * named placement. init starts the fetch, and activation runs AsyntaskLoadData: its background
 * step getIdAds fills preferences and listAdObject, and its main-thread step builds the ad
 * objects, starts an 8-second timer and loads "start_app". loadAds, showFullAds and loadShowAds
 * find a placement by param and let TSAds advance its counter and decide whether to act. All state
 * is static and shared, so init must run first, and 8-second timers close the loading dialog and
 * can route onward through intentToMain.
 */
package com.sysafen.sub.document.init;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import androidx.core.view.ViewCompat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;
import com.ironsource.mediationsdk.IronSource;
import com.sysafen.document.OfficeLauncher;
import com.sysafen.sub.document.callback.iBanner;
import com.sysafen.sub.document.callback.iIntertial;
import com.sysafen.sub.document.object.AdObject;
import com.sysafen.sub.document.object.BannerAds;
import com.sysafen.sub.document.object.InfoAds;
import com.sysafen.sub.document.object.IntertialAds;
import com.sysafen.sub.document.object.adopen.OpenAds;
import com.sysafen.sub.document.ui.PurchaseActivity;
import com.sysafen.sub.document.utils.PreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Data {
    /**
     * Log tag for every message in this class except the notification-content dump in getIdAds,
     * which logs under "MY_LOG".
     */
    public static String MY_TAG = "OFFICE_SUB";
    private static FlurryConfig mFlurryConfig;
    /**
     * Kept across calls so that a later init can unregister the previous listener before it
     * registers a new one.
     */
    private static FlurryConfigListener mFlurryConfigListener;

    /**
     * IronSource app id, taken from the "mediation" block of the decoded "fas" config and passed
     * to loadFullIron.
     */
    static String idIronAd;
    /**
     * Holds one AdObject per key of the decoded "inters_ads" object. It is null until getIdAds
     * parses a "fas" value, and it is rebuilt from scratch each time that happens.
     */
    public static ArrayList<AdObject> listAdObject;
    public static IntertialAds intertialAds;
    public static BannerAds bannerAds;
    public static OpenAds openAds;
    /**
     * The activity passed to init. intentToMain starts the next screen from it and finishes it,
     * and AsyntaskLoadData hands it to getIdAds and loadAds.
     */
    private static Activity mActivity;
    /**
     * Set from mediation.enable. When true, loadAds and loadShowAds request IronSource instead of
     * the AdMob or FAN type.
     */
    public static boolean ironEnable;
    public static boolean initFlurrySuccess = false;
    /**
     * Set on the main thread once getIdAds has finished, just before the ad objects are built.
     */
    public static boolean isLoadedData = false;
    public static boolean isLoadedStartApp = false;

    /**
     * Entry point. It starts the Flurry agent with the given key and logging off, keeps both
     * callbacks for the ad objects built later, and then either starts the config fetch or, with
     * no network, goes straight to intentToMain, so no ad state is created offline.
     */
    public static void init(Activity activity, String idFlurry, iIntertial adsListener, iBanner ibanner) {
        new FlurryAgent.Builder().withLogEnabled(false).build(activity, idFlurry);
        iListener = adsListener;
        iBanner = ibanner;
        mActivity = activity;
        if (ToolsAll.isNetworkConnected(activity)) {
            Data(activity);
        } else {
            intentToMain();
        }
    }

    /**
     * Registers a config listener and starts the fetch. Control then runs fetch, activateConfig,
     * onActivateComplete and AsyntaskLoadData in that order. Only a fetch error skips ad setup and
     * routes straight on through intentToMain.
     */
    private static void Data(Activity activity) {
        mFlurryConfig = FlurryConfig.getInstance();
        // The listener of an earlier start is removed, so only this start hears the fetch.
        if (mFlurryConfigListener != null) mFlurryConfig.unregisterListener(mFlurryConfigListener);
        mFlurryConfigListener = new FlurryConfigListener() {
            @Override
            public void onFetchSuccess() {
                // A successful fetch, or one with no change, activates the config. Parsing starts
                // from onActivateComplete.
                mFlurryConfig.activateConfig();
                Log.d(MY_TAG, "onFetchSuccess");
            }

            @Override
            public void onFetchNoChange() {
                Log.d(MY_TAG, "onFetchNoChange");
                mFlurryConfig.activateConfig();
            }

            @Override
            public void onFetchError(boolean isRetrying) {
                Log.d(MY_TAG, "onFetchError");
                // There is no waiting here for a retry: even when isRetrying is true, the app
                // moves on without any ad config.
                intentToMain();
            }

            @Override
            public void onActivateComplete(boolean isCache) {
                Log.d(MY_TAG, "onActivateComplete");
                // AsyncTasks run serially by default, and the thread-pool executor lets config
                // parsing start even while another AsyncTask is busy.
                try {
                    new AsyntaskLoadData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        mFlurryConfig.registerListener(mFlurryConfigListener);
        mFlurryConfig.fetchConfig();
    }


    /**
     * Loads, without showing, the interstitial or open-app ad for one placement. Nothing happens
     * without network, after either purchase flag is set, or when no entry has this param. Each
     * call advances the entry's counter through TSAds, so loading and showing share one cadence,
     * and the ad is requested only on calls where TSAds returns true.
     */
    public static void loadAds(Activity activity, String param) {
        try {
            if (ToolsAll.isNetworkConnected(activity)) {

                if (!PreferencesUtils.isPurchaseRemoveAds(activity)) {
                    if (!PreferencesUtils.isPurchaseApp(activity)) {
                        // listAdObject is null until getIdAds has parsed a "fas" value. In that
                        // case the size call throws, the outer catch swallows the exception, and
                        // nothing loads.
                        if (listAdObject.size() > 0) {
                            for (int i = 0; i < listAdObject.size(); i++) {
                                if (listAdObject.get(i).getParam().equals(param)) {
                                    try {
                                        if (TSAds(Integer.parseInt(listAdObject.get(i).getFirst()),
                                                Integer.parseInt(listAdObject.get(i).getNext()),
                                                listAdObject.get(i).getCount(),
                                                i)) {
                                            // isOpenAds, saved from start_open_ads by getIdAds,
                                            // takes precedence over the interstitial networks.
                                            if (PreferencesUtils.isOpenAds(activity)) {
                                                Log.d(MY_TAG, "load 2" );
                                                Data.openAds.loadOpenAds(activity, param);

                                            } else {
                                                if (!ironEnable) {
                                                    Log.d(MY_TAG, "load 1");
                                                    if (param.equals(listAdObject.get(i).getParam())) {
                                                        // The network comes from the saved type_ads
                                                        // preference, not from the entry's own InfoAds as in
                                                        // loadShowAds. A type other than "admob" or "fb"
                                                        // loads nothing.
                                                        if (PreferencesUtils.getTypeAds(activity).equals("admob")) {
                                                            Log.d(MY_TAG, "Load Admob");
                                                            Data.intertialAds.loadFullAdmob(activity, param, PreferencesUtils.getIdFullAdmob(activity));
                                                        } else if (PreferencesUtils.getTypeAds(activity).equals("fb")) {
                                                            Log.d(MY_TAG, "Load Fan");
                                                            Data.intertialAds.loadFullFan(activity, param, PreferencesUtils.getIdFullFAN(activity));
                                                        }
                                                    }
                                                } else {
                                                    if (param.equals(listAdObject.get(i).getParam())) {
                                                        Log.d(MY_TAG, "Load Iron");
                                                        intertialAds.loadFullIron(activity, param, idIronAd);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    // Placement params are JSON object names, so the first match
                                    // is the only one and the loop stops there.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant with no placement lookup and no counter. It loads the preferred network with an
     * empty param.
     */
    public static void loadAds(Activity activity) {
        try {
            if (ToolsAll.isNetworkConnected(activity)) {
                if (!PreferencesUtils.isPurchaseRemoveAds(activity)) {
                    if (!PreferencesUtils.isPurchaseApp(activity)) {
                        try {
                            if (!ironEnable) {
                                Log.d(MY_TAG, "load 1");
                                if (PreferencesUtils.getTypeAds(activity).equals("admob")) {
                                    Log.d(MY_TAG, "Load Admob");
                                    Data.intertialAds.loadFullAdmob(activity, "", PreferencesUtils.getIdFullAdmob(activity));
                                } else if (PreferencesUtils.getTypeAds(activity).equals("fb")) {
                                    Log.d(MY_TAG, "Load Fan");
                                    Data.intertialAds.loadFullFan(activity, "", PreferencesUtils.getIdFullFAN(activity));
                                }
                            } else {
                                Log.d(MY_TAG, "Load Iron");
                                intertialAds.loadFullIron(activity, "", idIronAd);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the interstitial for a placement when TSAds says this call is due. It first records
     * param in IntertialAds.param_current, then starts an 8-second timer that dismisses the
     * loading dialog whether or not an ad appears. Ready ads are tried in this order: open-app,
     * AdMob, FAN, IronSource. A loaded object is cleared after show so it cannot be shown twice.
     */
    public static void showFullAds(Activity activity, String param) {
        IntertialAds.param_current = param;
        Log.d(MY_TAG, "Load :" + param);
        try {
            if (ToolsAll.isNetworkConnected(activity)) {
                if (!PreferencesUtils.isPurchaseRemoveAds(activity)) {
                    if (!PreferencesUtils.isPurchaseApp(activity)) {

                        // Started before the placement lookup, so the dialog shown below is
                        // dismissed once 8 seconds pass, even if no ad ever displays. The ticks
                        // only log the remaining seconds.
                        CountDownTimer timer = new CountDownTimer(8000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                Log.e(MY_TAG, "countDown onTick " + millisUntilFinished / 1000);
                            }

                            @Override
                            public void onFinish() {
                                dismissDialog();
                            }
                        };
                        timer.start();

                        if (listAdObject.size() > 0) {
                            for (int i = 0; i < listAdObject.size(); i++) {
                                if (listAdObject.get(i).getParam().equals(param)) {
                                    if (TSAds(Integer.parseInt(listAdObject.get(i).getFirst()),
                                            Integer.parseInt(listAdObject.get(i).getNext()),
                                            listAdObject.get(i).getCount(), i)) {

                                        showDialog(activity);
                                        if (openAds.isAdAvailable())
                                            openAds.showOpenAds(activity, param);
                                        else {
                                            if (intertialAds.objectLoadAdmob != null) {
                                                if (intertialAds.objectLoadAdmob.isLoaded()) {
                                                    intertialAds.objectLoadAdmob.show();
                                                    intertialAds.objectLoadAdmob = null;
                                                } else {
                                                    // The object exists but is not loaded yet, so the
                                                    // counter is stepped back by one to undo TSAds'
                                                    // increment, and loadShowAds then sees the same due
                                                    // count. Example with first 2: count 2 returns true
                                                    // and becomes 3, the decrement sets it back to 2,
                                                    // and loadShowAds sees 2 == first, so it loads and
                                                    // shows.
                                                    listAdObject.get(i).setCount(listAdObject.get(i).getCount() - 1);
                                                    loadShowAds(activity, param);
                                                }
                                            } else if (intertialAds.objectLoadFb != null) {
                                                if (intertialAds.objectLoadFb.isAdLoaded()) {
                                                    intertialAds.objectLoadFb.show();
                                                    intertialAds.objectLoadFb = null;
                                                } else {
                                                    // Same step-back as for AdMob, so loadShowAds
                                                    // reaches the due count again.
                                                    listAdObject.get(i).setCount(listAdObject.get(i).getCount() - 1);
                                                    loadShowAds(activity, param);
                                                }
                                            } else if (IronSource.isInterstitialReady()) {
                                                IronSource.showInterstitial();
                                            } else {
                                                // No network holds a ready ad, so the counter is
                                                // stepped back and control falls through to
                                                // load-and-show.
                                                listAdObject.get(i).setCount(listAdObject.get(i).getCount() - 1);
                                                loadShowAds(activity, param);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the shared interstitial helper. If construction throws, the previous instance, or
     * null, stays in place. initBannerAds and initOpenAds follow the same pattern.
     */
    public static void initIntertialAds(iIntertial listener) {
        try {
            intertialAds = new IntertialAds(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initBannerAds(iBanner banner) {
        try {
            bannerAds = new BannerAds(banner);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void initOpenAds(iIntertial listener) {
        try {
            openAds = new OpenAds(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads an ad and shows it once it is loaded, using the entry's own InfoAds type and id rather
     * than the saved preference. Unlike loadAds, it checks neither network nor isPurchaseApp here.
     * It starts its own 8-second countDown and the loading dialog before it requests the ad.
     */
    public static void loadShowAds(Activity activity, String param) {
        try {
            if (!PreferencesUtils.isPurchaseRemoveAds(activity)) {
                if (listAdObject.size() > 0) {
                    for (int i = 0; i < listAdObject.size(); i++) {
                        if (listAdObject.get(i).getParam().equals(param)) {
                            try {
                                if (TSAds(Integer.parseInt(listAdObject.get(i).getFirst()),
                                        Integer.parseInt(listAdObject.get(i).getNext()),
                                        listAdObject.get(i).getCount(), i)) {
                                    // countDown's timer dismisses the dialog after 8 seconds and
                                    // may call intentToMain, so a slow ad does not leave the
                                    // dialog up past that point.
                                    countDown();
                                    showDialog(activity);
                                    if (!ironEnable) {
                                        if (listAdObject.get(i).getInfoAds().getType().equals("admob")) {
                                            intertialAds.LASFullAdMob(activity, param, listAdObject.get(i).getInfoAds().getId());
                                        } else if (listAdObject.get(i).getInfoAds().getType().equals("fb")) {
                                            intertialAds.LASFullFAN(activity, param, listAdObject.get(i).getInfoAds().getId());
                                        }
                                    } else {
                                        // IronSource uses the id saved by getIdAds rather than the
                                        // idIronAd field; both come from the same mediation.appid.
                                        intertialAds.LASFullIron(activity, param, PreferencesUtils.getIdIron(mActivity));
                                    }
                                }

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the splash screen, but only while OfficeStart.currentActivity's local class name
     * contains "FirstActivity", so a later call made while another activity is current does
     * nothing. US users without the app purchase go to PurchaseActivity, tagged with
     * from=start_app; everyone else goes to OfficeLauncher. The init activity is finished on both
     * branches.
     */
    public static void intentToMain() {
        Log.d(MY_TAG, "intentToMain_1");
        try {
            if (OfficeStart.currentActivity.getLocalClassName().contains("FirstActivity")) {
                Log.d(MY_TAG, "intentToMain_2");
                if(PreferencesUtils.isUserUS(mActivity) && !PreferencesUtils.isPurchaseApp(mActivity)){
                    Intent intent = new Intent(mActivity, PurchaseActivity.class);
                    intent.putExtra("from", "start_app");
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }else {
                    mActivity.startActivity(new Intent(mActivity, OfficeLauncher.class));
                    mActivity.finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the check above, such as OfficeStart.currentActivity being null,
            // falls back to launching OfficeLauncher from mActivity.
            mActivity.startActivity(new Intent(mActivity, OfficeLauncher.class));
            mActivity.finish();
        }


    }


    /**
     * Two-phase startup task. getIdAds runs on a pool thread, because it parses JSON and writes
     * many preferences. onPostExecute then runs on the main thread, where the ad objects, the
     * timer and the first "start_app" load are created.
     */
    public static class AsyntaskLoadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            getIdAds(mActivity);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isLoadedData = true;
            // Order matters: the ad objects must exist before loadAds touches Data.intertialAds or
            // Data.openAds.
            initAds();
            // If no ad flow has moved on within 8 seconds, the timer's onFinish dismisses any
            // dialog and can route on through intentToMain.
            countDown();
            loadAds(mActivity, "start_app");
        }

        private void initAds() {
            Data.initIntertialAds(iListener);
            Data.initOpenAds(iListener);
            Data.initBannerAds(iBanner);
        }
    }


    /**
     * Reads four independent config values, each in its own try, so one bad value does not stop
     * the others. The string default "false" marks a missing key. In the first block every ad-id
     * key is read before any of them is written, so a missing key leaves all earlier saved ids as
     * they were. Only start_open_ads is optional, and it defaults to false.
     */
    public static void getIdAds(Activity activity) {

        try {
            String config_ads = mFlurryConfig.getString("my_configs_ads", "false");


            Log.d(MY_TAG, "config_ads: " + config_ads);
            if (!config_ads.equals("false")) {

                JSONObject jsonObject = new JSONObject(config_ads);

                String type_ads = jsonObject.getString("type_ads");
                String type_rewarded_ads = jsonObject.getString("type_rewarded_ads");

                String id_banner_admob = jsonObject.getString("id_banner_admob");
                String id_full_admob = jsonObject.getString("id_full_admob");
                String id_open_app = jsonObject.getString("id_open_app");
                String id_native_admob = jsonObject.getString("id_native_admob");
                String id_rewarded_admob = jsonObject.getString("id_rewarded_admob");
                boolean start_open_ads = false;
                try {
                    start_open_ads = jsonObject.getBoolean("start_open_ads");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String id_banner_fb = jsonObject.getString("id_banner_fb");
                String id_full_fb = jsonObject.getString("id_full_fb");
                String id_native_fb = jsonObject.getString("id_native_fb");
                String id_native_banner_fb = jsonObject.getString("id_native_banner_fb");
                String id_rewarded_fb = jsonObject.getString("id_rewarded_fb");

                PreferencesUtils.setTypeAds(activity, type_ads);

                PreferencesUtils.setTypeRewardedAds(activity, type_rewarded_ads);
                PreferencesUtils.setIdOpenAppAdmob(activity, id_open_app);
                PreferencesUtils.setIdFullAdmob(activity, id_full_admob);
                PreferencesUtils.setIdBannerAdmob(activity, id_banner_admob);
                PreferencesUtils.setIdNativeAdmob(activity, id_native_admob);
                PreferencesUtils.setIdRewardedAdmob(activity, id_rewarded_admob);

                PreferencesUtils.setOpenAds(activity, start_open_ads);

                PreferencesUtils.setIdFullFAN(activity, id_full_fb);
                PreferencesUtils.setIdBannerFAN(activity, id_banner_fb);
                PreferencesUtils.setIdNativeFAN(activity, id_native_fb);
                PreferencesUtils.setIdNativeBannerFAN(activity, id_native_banner_fb);
                PreferencesUtils.setIdRewardedFAN(activity, id_rewarded_fb);


                // "fas" holds Base64 text that decodes to JSON with a "mediation" object (enable,
                // appid) and an "inters_ads" object keyed by placement param. It is read only
                // after "my_configs_ads" has parsed. When it is absent, listAdObject, ironEnable
                // and idIronAd keep their previous values.
                String dataTotal = mFlurryConfig.getString("fas", "false");
                if (!dataTotal.equals("false")) {
                    JSONObject object = new JSONObject(base64Decode(dataTotal));
                    JSONObject intersAds = object.getJSONObject("inters_ads");
                    JSONObject mediationJson = object.getJSONObject("mediation");
                    ironEnable = mediationJson.getBoolean("enable");
                    idIronAd = mediationJson.getString("appid");
                    PreferencesUtils.setIdIron(activity, idIronAd);
                    PreferencesUtils.setOpenIron(activity, ironEnable);
                    Log.d(MY_TAG, "listAdObject: " + ironEnable + ": " + idIronAd);
                    Log.d(MY_TAG, "intersAds: " + intersAds.names());

                    // The list is assigned before the loop, so a bad entry partway through leaves
                    // the placements parsed before it in place.
                    listAdObject = new ArrayList<>();

                    for (int i = 0; i < Objects.requireNonNull(intersAds.names()).length(); i++) {
                        JSONObject objectAds = intersAds.getJSONObject(Objects.requireNonNull(intersAds.names()).get(i).toString());
                        String param = Objects.requireNonNull(intersAds.names()).get(i).toString();
                        String first = objectAds.getString("first");
                        String next = objectAds.getString("next");

                        // Only the first element of each "ads" array is used, and every counter
                        // starts at 1. Example: "start_app":
                        // {"first":"2","next":"3","ads":[{"type":"admob","id":"x"}]} becomes
                        // AdObject("start_app", "2", "3", info, 1). first and next stay strings,
                        // and callers parse them with Integer.parseInt.
                        JSONObject Json_infoAds = objectAds.getJSONArray("ads").getJSONObject(0);
                        InfoAds infoAds = new InfoAds(Json_infoAds.getString("type"), Json_infoAds.getString("id"));
                        AdObject adObject = new AdObject(param, first, next, infoAds, 1);
                        listAdObject.add(adObject);
                    }
                }
            } else {
                Log.d(MY_TAG, "init Flurry Fail");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(MY_TAG, "Get Info Ads Exception: " + e.getMessage());
        }

        try {
            // Stored as the raw string, with no parsing here.
            String more_app = mFlurryConfig.getString("more_app", "false");
            Log.d(MY_TAG, more_app);
            if (!more_app.equals("false")) {
                PreferencesUtils.setDataMoreApp(activity, more_app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String data = mFlurryConfig.getString("config_notifi", "false");

            if (!data.equals("false")) {
                JSONObject jsonObject = new JSONObject(data);
                // hour and minute arrive as strings and go through Integer.parseInt. is_show is
                // also a string, and Boolean.parseBoolean treats anything but "true", in any case,
                // as false.
                int hour = Integer.parseInt(jsonObject.getString("hour"));
                int minute = Integer.parseInt(jsonObject.getString("minute"));
                boolean isOpenNotifi = Boolean.parseBoolean(jsonObject.getString("is_show"));

                PreferencesUtils.setHour(activity, hour);
                PreferencesUtils.setMinute(activity, minute);
                PreferencesUtils.setOpenNotifi(activity, isOpenNotifi);
                Log.e(MY_TAG, "Hour: " + hour + " minute " + minute + " isOpenNotifi " + isOpenNotifi);

                JSONArray listContentNotifi = jsonObject.getJSONArray("notifi_content");
                int sizeContentNotifi = listContentNotifi.length();

                PreferencesUtils.setSizeListContentNotifi(activity, sizeContentNotifi);


                StringBuilder stringBuilderTitle = new StringBuilder();
                StringBuilder stringBuilderText = new StringBuilder();

                for (int i = 0; i < sizeContentNotifi; i++) {
                    JSONObject content = listContentNotifi.getJSONObject(i);

                    String contentTitle = content.getString("content_title");
                    String contentText = content.getString("content_text");
                    // Each entry is followed by a comma, so titles "A" and "B" give "A,B,". The
                    // entry count is stored separately through setSizeListContentNotifi.
                    stringBuilderTitle.append(contentTitle).append(",");
                    stringBuilderText.append(contentText).append(",");
                }

                Log.e("MY_LOG", stringBuilderTitle.toString() + " " + stringBuilderText.toString());
                PreferencesUtils.saveListContentNotifiTitle(activity, stringBuilderTitle.toString());
                PreferencesUtils.saveListContentNotifiText(activity, stringBuilderText.toString());

            } else {
                Log.d(MY_TAG, "No param config_notifi");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(MY_TAG, "config notifi exception: " + e.getMessage());
        }

        try {
            // "transfer_app" carries pack_transfer and isOpen. Both keys are read before either
            // write, so a missing one skips both writes.
            String jsonVersion = mFlurryConfig.getString("transfer_app", "false");
            if (!jsonVersion.equals("false")) {
                JSONObject js = new JSONObject(jsonVersion);
                String pack_transfer = js.getString("pack_transfer");
                boolean isOpen = js.getBoolean("isOpen");
                PreferencesUtils.setControlDialogUpdate(activity, isOpen);
                PreferencesUtils.setPackTransfer(activity, pack_transfer);
                Log.e(MY_TAG, "pack transfer:  " + pack_transfer + " " + isOpen);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(MY_TAG, "get json version " + e.getMessage());
        }
    }

    private static iIntertial iListener;
    private static iBanner iBanner;

    /**
     * Decodes Base64 with Base64.DEFAULT and reads the bytes as UTF-8. The empty string is
     * returned only if UTF-8 is reported as unsupported. Malformed Base64 makes Base64.decode
     * throw IllegalArgumentException to the caller.
     */
    public static String base64Decode(String str) {
        byte[] dataDec = Base64.decode(str, Base64.DEFAULT);
        String decodedString = "";
        try {
            decodedString = new String(dataDec, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedString;
    }

    /**
     * The single loading dialog shared by showDialog, dismissDialog and DismissTask. Its owner
     * activity decides whether showDialog reuses it.
     */
    private static Dialog mDialog;

    /**
     * Keeps a single shared loading dialog. A dialog already showing on the same activity is kept as is, and
     * any other earlier dialog is discarded before a new one is built.
     */
    public static void showDialog(Activity activity) {
        try {
            // Same gates as the ad paths: no dialog without network, after either purchase, or for
            // a null or finishing activity.
            if (ToolsAll.isNetworkConnected(activity)) {
                if (!PreferencesUtils.isPurchaseApp(activity)) {
                    if (!PreferencesUtils.isPurchaseRemoveAds(activity)) {
                        if (activity != null && !activity.isFinishing()) {
                            if (mDialog != null) {
                                if (mDialog.isShowing() && activity.equals(mDialog.getOwnerActivity())) {
                                    return;
                                } else {
                                    // A dialog owned by another activity, or one that is no longer
                                    // showing, is dropped before the replacement is built.
                                    mDialog.cancel();
                                    mDialog.dismiss();
                                    mDialog = null;
                                }
                            }

                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            mDialog = new Dialog(activity);
                            mDialog.setOwnerActivity(activity);
                            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            RelativeLayout rltContent = new RelativeLayout(activity);

                            GradientDrawable gd = new GradientDrawable();
                            gd.setColor(Color.parseColor("#EFF0F1")); // Changes this drawbale to use a single color instead of a gradient
                            gd.setCornerRadius(10);
                            gd.setStroke(2, 0xFFFFFFFF);
                            if (Build.VERSION.SDK_INT >= 16) {
                                rltContent.setBackground(gd);
                            }
                            mDialog.setContentView(rltContent);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                            lp.copyFrom(mDialog.getWindow().getAttributes());
                            // Covers most of the screen. On a 1080 x 2340 pixel display the window
                            // is (int)(1080*0.97) = 1047 by (int)(2340*0.93) = 2176 pixels.
                            lp.width = (int) (displayMetrics.widthPixels * 0.97);
                            lp.height = (int) (displayMetrics.heightPixels * 0.93);
                            mDialog.getWindow().setAttributes(lp);
                            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.97), (int) (displayMetrics.heightPixels * 0.93));

                            // The spinner size is in raw pixels, not density-scaled units.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 150);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                            final ProgressBar progressBar = new ProgressBar(activity);

                            // RelativeLayout.BELOW needs the spinner to have an id.
                            // View.generateViewId exists from API 17, so older devices use the
                            // ViewCompat version.
                            if (Build.VERSION.SDK_INT >= 17) {
                                progressBar.setId(View.generateViewId());
                            } else {
                                progressBar.setId(ViewCompat.generateViewId());
                            }

                            progressBar.setLayoutParams(params);
                            rltContent.addView(progressBar);


                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                            params1.addRule(RelativeLayout.BELOW, progressBar.getId());

                            TextView txtDes = new TextView(activity);
                            txtDes.setText("Ads Loading...");
                            txtDes.setLayoutParams(params1);
                            rltContent.addView(txtDes);


                            // Neither back nor outside touches close the dialog. It goes away only
                            // through DismissTask or when showDialog replaces it.
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setCancelable(false);
                            // show is posted to the activity's UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mDialog.show();
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static DismissTask mDismissTask;

    /**
     * Dismisses through a fresh DismissTask, so the dismiss lands on the main thread in
     * onPostExecute. Any earlier task still pending is cancelled first, so at most one is queued.
     * Does nothing when no dialog is showing.
     */
    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            if (mDismissTask != null) {
                if (!mDismissTask.isCancelled()) {
                    mDismissTask.cancel(true);
                }
                mDismissTask = null;
            }
            mDismissTask = new DismissTask();
            mDismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The background step is empty: the task exists only to run onPostExecute on the main thread,
     * where it checks again that the dialog is still showing.
     */
    private static class DismissTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (mDialog != null && mDialog.isShowing()) {
                    Log.d(MY_TAG, "DissmissDialog");
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Decides whether this call for entry i is due, and increments its counter in every branch.
     * Nothing shows while count < first; it shows when count equals first, then every next calls
     * after that. Example with first 2, next 3 and the counter starting at 1: calls see counts 1
     * to 5 and return false, true, false, false, true, and true again at 8. A next of 0 throws
     * ArithmeticException once count passes first.
     */
    public static boolean TSAds(int first, int next, int count, int i) {
        boolean isShow = false;
        if (count < first) {
            Log.d(MY_TAG, "Count:: count < first");
            listAdObject.get(i).setCount(count + 1);
        } else if (count == first) {
            Log.d(MY_TAG, "Count:: count == first");
            isShow = true;
            listAdObject.get(i).setCount(count + 1);
        } else if (count > first) {
            Log.d(MY_TAG, "Count:: count > first");
            if ((count - first) % next == 0) {
                Log.d(MY_TAG, "Count:: count - first  % next == 0");
                isShow = true;
                listAdObject.get(i).setCount(count + 1);
            } else {
                Log.d(MY_TAG, "Count:: count - first  % next != 0");
                listAdObject.get(i).setCount(count + 1);
            }
        }

        return isShow;
    }

    /**
     * After 8 seconds this dismisses the loading dialog, then calls intentToMain if
     * isLoadedStartApp is still false or an activity whose local class name contains
     * "FirstActivity" is current. Each call starts an independent timer, and no reference is kept
     * to cancel it.
     */
    private static void countDown() {
        Log.d(MY_TAG, "count down ");
        new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismissDialog();

                Log.d(MY_TAG, String.valueOf(OfficeStart.currentActivity));
                if ((!isLoadedStartApp) || (OfficeStart.currentActivity != null && OfficeStart.currentActivity.getLocalClassName().contains("FirstActivity"))) {
                    Log.d(MY_TAG, "toMain");
                    Data.intentToMain();
                }
            }
        }.start();
    }


}
