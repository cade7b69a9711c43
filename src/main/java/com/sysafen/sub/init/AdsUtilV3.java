/*
 * Loads and shows ads for named placements ("params") and tracks each placement's state in six
 * static StringBuilder sets of newline-wrapped keys. start maps placements to activity class
 * names, may show a modal "Ads Loading..." dialog, and initialises AdCenter. AdCenter's callbacks
 * keep mCurrentActivity current, trigger the mapped placement when a listed screen appears, and,
 * when init finishes, install the AdsListener and copy remote config into ConfigFlurry. runAds,
 * loadAndRunads and showAds share that one dialog, which dismissDialog closes through an
 * AsyncTask, and a single 15-second timeout clears a placement that never arrives. A purchase flag
 * in the "pref_a" preferences turns all of it off, and every field is static, so all activities
 * share one state.
 */
package com.sysafen.sub.init;

import com.sysafen.sub.document.init.ToolsAll;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import androidx.core.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bz.ip.qz.AdCenter;
import bz.ip.qz.AdsListener;
import bz.ip.qz.NTBNListener;
import bz.ip.qz.RequestListener;

import com.facebook.ads.AdSettings;
import com.privenex.office.common.UxOfficeLogBase;
import com.sysafen.document.ActLauncher;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.sub.document.ui.FirstActivity;
import com.sysafen.sub.PurchaseActivity;
import com.sysafen.sub.more_app.MoreApp;
import com.sysafen.sub.document.utils.BackAdsUtils;
import com.sysafen.sub.document.utils.CountShowRemoveAds;
import com.sysafen.sub.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No instances hold state; createNative is the only instance method, and it reads only the shared
 * static fields and preferences.
 */
public class AdsUtilV3 {

    private static final String TAG = "AdsUtil";
    /**
     * Holds placements whose ad has finished loading; set in onLoaded and removed only by clear or
     * clearAll.
     */
    private static StringBuilder adsLoaded = new StringBuilder();
    private static StringBuilder adsError = new StringBuilder();
    /**
     * Holds placements with a request in flight; set before each AdCenter load call and removed on
     * onLoaded, onError or clear, so a placement is never requested twice at once.
     */
    private static StringBuilder adsLoading = new StringBuilder();
    /**
     * Holds placements already handed to AdCenter.showAds; while a key is here showAds refuses it
     * again, until clear removes it.
     */
    private static StringBuilder adsShowed = new StringBuilder();
    /**
     * Holds placements the app wants on screen as soon as they load; onLoaded and the timeout both
     * read it.
     */
    private static StringBuilder runAds = new StringBuilder();
    /**
     * Holds placements requested through AdCenter.loadAndShow, which displays the ad itself, so
     * onLoaded must not call showAds for them.
     */
    private static StringBuilder loadandrunads = new StringBuilder();
    /**
     * Only the newest dismiss task is kept; dismissDialog cancels the previous one before starting
     * another.
     */
    private static DismissTask mDismissTask;
    private static Dialog mDialog;
    /**
     * Last activity reported by AdCenter's screen callbacks or passed to a public method; used for
     * showing, the network check in changeScreen, config reads and the timeout.
     */
    private static Activity mCurrentActivity;
    /**
     * Maps an integer key to {placement, fully qualified activity class name}; key 0 is treated as
     * the start placement for the main screen.
     */
    private static HashMap<Integer, String[]> listParamAds;
    private static String descriptflury = "YOUR_FLURRY_API_KEY";
    private static String hased_id = "YOUR_TEST_DEVICE_HASH"; // Facebook ads test device
    /**
     * True after back_ads_exit reports loaded, reset to false when it reports an error.
     */
    public static boolean isLoadedBackExitAds = false;
    /**
     * False when the purchase flag "a" is set; computed in start and checked before every load and
     * show.
     */
    private static boolean isShowads = true;
    /**
     * The one pending timeout; checkTimeRunning replaces it, so only the most recent placement is
     * ever timed.
     */
    private static Runnable mRunnable;
    private static Handler handler = new Handler();
    /**
     * Becomes true once init finishes with status 1 while ads are on, so changeScreen stops arming
     * the start placement again.
     */
    private static boolean isDataLoaded = false;
    /**
     * Start placement waiting for init to finish on the main screen; cleared once handed to
     * loadAndRunads.
     */
    private static String param_startapp = null;
    public static int dayTest = 7;


    /**
     * Passes the key and the number 8 to AdCenter.init; the listener keeps mCurrentActivity
     * current and, on finish, installs the ad listener, then decides about the start placement,
     * then reads config and navigates.
     */
    private static void initAdsNetwork(final Activity activity, String descriptFlury, Boolean isFromShortCut) {
        try {

            AdCenter.init(activity,descriptFlury, 8, new RequestListener() {
                // Every created screen goes to changeScreen, even a non-Activity object, which
                // still gets its class name matched.
                public void onScreenCreated(Object activity) {
                    if (activity instanceof Activity) {
                        mCurrentActivity = (Activity) activity;
                        Log.d(TAG, mCurrentActivity.toString());
                    }
                    changeScreen(activity);
                }

                public void onUpdate(boolean isUpdated) {

                }

                // Only tracks the current activity; no ads are triggered here.
                public void onScreenStart(Object activity) {
                    if (activity instanceof Activity) {
                        mCurrentActivity = (Activity) activity;
                    }
                }

                // The ad listener is installed before loadAndRunads below, so its callbacks for
                // the start placement are received.
                public void onFinish(int status, String message) {
                    Log.d(TAG, "status=" + status);
                    AdCenter.setAdListener(new AdsListener() {
                        @Override
                        public void onDismissed(String param) {
                            Log.d(TAG, "onDismissed  " + param + " ");
                            dismissDialog();
                            clear(param);


                            if (param.equals("read_file_document")) {
                                Log.d(TAG,"show dialog purchase: " + param + " ");
                                CountShowRemoveAds.showPurchaseDialog(UxOfficeLogBase.getInstance());
                            }

                            if (param.equals("back_ads_exit")) {
                                BackAdsUtils.funBackBoosterToMain(ActNHome.getInstance());
                            }

                            if (param.equals("back_ads")) {
                                CountShowRemoveAds.showDialogDiscountMain(ActNHome.getInstance());
                            }

                            if (param.equals("start_app")) {
                                CountShowRemoveAds.showDialogDiscountMainStart(ActNHome.getInstance());
                            }
                        }

                        @Override
                        public void onError(String param, String error) {
                            Log.d(TAG, "onError " + param + ": " + error);
                            setAdsError(param);
                            if (isAdsShowing(param)) {
                                clear(param);
                                dismissDialog();
                            } else {
                                if (isAdsLoading(param) && isRunAds(param)) {
                                    clear(param);
                                    dismissDialog();
                                } else {
                                    if (isAdsLoading(param)) {
                                        deleteAdsLoading(param);
                                    }

                                    if (param.equals("back_ads_exit")) {
                                        isLoadedBackExitAds = false;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoaded(String param) {
                            Log.d(TAG, "onLoaded  " + param + " run ads=" + isRunAds(param));
                            setAdsLoaded(param);
                            deleteAdsLoading(param);
                            if (isRunAds(param) && isShowads && !isAdsLoadAndRun(param)) {
                                showAds(mCurrentActivity, param);
                            }

                            if (param.equals("back_ads_exit")) {
                                isLoadedBackExitAds = true;
                            }
                        }

                        @Override
                        public void onStartLoad(String param) {
                            Log.e("", "onStartLoad " + param);
                        }

                        @Override
                        public void onAdOpened(String params) {
                            Log.e("","onAdOpened " + params);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                }
                            }, 2000);
                        }
                    });

                    // Status 1 is treated as a successful init; any other status or disabled ads
                    // just closes the dialog that start may have shown.
                    if (status == 1 && isShowads) {
                        isDataLoaded = true;
                        boolean isShowMain = false;
                        if (listParamAds != null && listParamAds.get(0) != null) {
                            // The start placement runs only if the current screen's class equals
                            // the class stored under key 0.
                            String myClassStr = mCurrentActivity.getClass().getName();
                            if (myClassStr.equalsIgnoreCase(listParamAds.get(0)[1])) {
                                isShowMain = true;
                            }
                        }
                        // The timeout is armed here and again inside loadAndRunads; the second
                        // call replaces the first.
                        if (param_startapp != null && isShowMain) {
                            checkTimeRunning(param_startapp);
                            loadAndRunads(mCurrentActivity, param_startapp);
                            param_startapp = null;
                        } else {
                            dismissDialog();
                        }
                    } else {
                        dismissDialog();
                    }

                    // Shortcut launches stay on the current screen and skip both config reading
                    // and navigation.
                    if (!isFromShortCut) {
                        getDataFlurry();
                        intentToMain(activity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads remote values through AdCenter.getObjectFl and stores them in ConfigFlurry; each block
     * has its own try, so a failing block does not stop the later ones, and most blocks treat the
     * string "-1" as absent.
     */
    private static void getDataFlurry() {
        try {
            // All three keys must be present; getString throws on the first missing one before any
            // setter runs, so nothing from this block is saved.
            String config_ads = (String) AdCenter.getObjectFl(mCurrentActivity, "config_ads", 1);
            JSONObject jsonObject = new JSONObject(config_ads);
            String typeAds = jsonObject.getString("type_ads");
            String idBanner = jsonObject.getString("id_banner");
            String idNative = jsonObject.getString("id_native");
            Log.e(TAG, typeAds + " " + idBanner + " " + idNative);
            ConfigFlurry.setSharePreTypeAds(mCurrentActivity, typeAds);
            ConfigFlurry.setSharePreIdBanner(mCurrentActivity, idBanner);
            ConfigFlurry.setSharePreIdNative(mCurrentActivity, idNative);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**
         * Get banner and native ad unit ids for AdMob and Facebook
         */

        try {
            String config_ads_new = (String) AdCenter.getObjectFl(mCurrentActivity, "config_ads_new", 1);
            // The string is parsed before the empty check, so an empty value throws JSONException
            // here and ends in the catch below.
            JSONObject jsonObject = new JSONObject(config_ads_new);
            if (!config_ads_new.equals("")) {
                String idBannerAdmob = jsonObject.getString("id_banner_admob");
                String idNativeAdmob = jsonObject.getString("id_native_admob");

                String idBannerFb = jsonObject.getString("id_banner_fb");
                String idNativeFb = jsonObject.getString("id_native_fb");
                ConfigFlurry.setIdBannerAdmob(mCurrentActivity, idBannerAdmob);
                ConfigFlurry.setIdBannerFb(mCurrentActivity, idBannerFb);
                ConfigFlurry.setIdNativeAdmob(mCurrentActivity, idNativeAdmob);
                ConfigFlurry.setIdNativeFb(mCurrentActivity, idNativeFb);
                Log.e("AdsConfig", idBannerAdmob + " " + idNativeAdmob + " " + idBannerFb + " " + idNativeFb);
            } else Log.e("AdsConfig", "No Param config_ads");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("AdsConfig", "get info ads exception: " + e.getMessage());
        }

        /**
         * Get content more App
         */

        try {
            // Each entry needs pkm, title, icon, des, cover and priority; priority arrives as a
            // string and is parsed to int for MoreApp.
            String more_app = (String) AdCenter.getObjectFl(mCurrentActivity, "more_app", 1);
            if (!more_app.equals("-1")) {
                JSONObject jsonObjectMoreApp = new JSONObject(more_app);
                JSONArray jsArray = jsonObjectMoreApp.getJSONArray("apps");

                int size = jsArray.length();
                Log.e(TAG, "List more app: " + size);
                for (int i = 0; i < size; i++) {
                    JSONObject app = jsArray.getJSONObject(i);
                    String pkg = app.getString("pkm");
                    String title = app.getString("title");
                    String icon = app.getString("icon");
                    String des = app.getString("des");
                    String cover = app.getString("cover");
                    String priority = app.getString("priority");

                    MoreApp moreApp = new MoreApp(pkg, icon, des, cover, title, Integer.parseInt(priority));
                    // Entries are appended to the shared list without emptying it first.
                    ConfigFlurry.listMoreApp.add(moreApp);
                }
                // Index 1 is the second entry, so this logs only when at least two apps are
                // present.
                if (ConfigFlurry.listMoreApp.size() > 1) {
                    Log.e(TAG, "List more app: " + ConfigFlurry.listMoreApp.get(1).getName());
                }
            } else Log.e(TAG, "No param more_app");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "get more app exception: " + e.getMessage());
        }

        /**
         * Get Config Notifiaction
         */

        try {
            String notifiContent = (String) AdCenter.getObjectFl(mCurrentActivity, "config_notifi", 1);
            // hour and minute come as strings and is_show as a string parsed with
            // Boolean.parseBoolean, so any value other than "true" (ignoring case) counts as
            // false.
            if (!notifiContent.equals("-1")) {
                JSONObject jsonObjectNotifi = new JSONObject(notifiContent);
                int hour = Integer.parseInt(jsonObjectNotifi.getString("hour"));
                int minute = Integer.parseInt(jsonObjectNotifi.getString("minute"));
                boolean isOpenNotifi = Boolean.parseBoolean(jsonObjectNotifi.getString("is_show"));

                ConfigFlurry.setHour(mCurrentActivity, hour);
                ConfigFlurry.setMinute(mCurrentActivity, minute);
                ConfigFlurry.setOpenNotifi(mCurrentActivity, isOpenNotifi);
                Log.e(TAG, "Hour: " + hour + " minute " + minute + " isOpenNotifi " + isOpenNotifi);

                JSONArray listContentNotifi = jsonObjectNotifi.getJSONArray("notifi_content");
                int sizeContentNotifi = listContentNotifi.length();
                ConfigFlurry.setSizeListContentNotifi(mCurrentActivity, sizeContentNotifi);
                StringBuilder stringBuilderTitle = new StringBuilder();
                StringBuilder stringBuilderText = new StringBuilder();
                // Titles and texts are joined with a comma after each item, e.g. two items "A" and
                // "B" give "A,B,"; the item count is saved separately.
                for (int i = 0; i < sizeContentNotifi; i++) {
                    JSONObject content = listContentNotifi.getJSONObject(i);
                    String contentTitle = content.getString("content_title");
                    String contentText = content.getString("content_text");
                    stringBuilderTitle.append(contentTitle);
                    stringBuilderTitle.append(",");

                    stringBuilderText.append(contentText);
                    stringBuilderText.append(",");
                }
                Log.e("AdsConfig", stringBuilderTitle.toString() + " " + stringBuilderText.toString());
                ConfigFlurry.saveListContentNotifiTitle(mCurrentActivity, stringBuilderTitle.toString());
                ConfigFlurry.saveListContentNotifiText(mCurrentActivity, stringBuilderText.toString());
            } else Log.e(TAG, "No param config_notifi");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "config notifi exception: " + e.getMessage());
        }


        /**
         * Param dialog exit app
         */

        try{
            // The exit-dialog JSON is stored as raw text, unparsed; this catch takes any
            // Exception, unlike the JSON-only catches above.
            String configs_dialog_exit = (String) AdCenter.getObjectFl(mCurrentActivity, "config_dialog_exit_app", 1);
            Log.e("AdsConfig", "data exit app: " + configs_dialog_exit);
            if(!configs_dialog_exit.equals("-1")) {
                ConfigFlurry.setdataConfigsDialogExit(mCurrentActivity, configs_dialog_exit);
            }else Log.e(TAG, "No param config_notifi");
        }catch(Exception e){
            Log.e(TAG,"configs dialog exits ap Ex " + e.getMessage() );
            e.printStackTrace();
        }


        /**
         * Get param rewarded
         */

        try{
            // Also stored raw; "-1" means no rewarded config.
            String data_rewarded = (String) AdCenter.getObjectFl(mCurrentActivity,"config_rewarded_ads",1);
            Log.e(TAG,"String: " + data_rewarded);
            if(!data_rewarded.equals("-1")){
                ConfigFlurry.setDataRewardedAds(mCurrentActivity,data_rewarded);
            }else Log.e(TAG,"No param config_rewarded");

        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG,"configs rewarded Ex " + e.getMessage());
        }

        /**
         * Get current version config for the update dialog
         */

        try {
            // Expects version_name as a string and isOpen as a boolean; nothing is logged when the
            // value is "-1".
            String jsonVersion = (String) AdCenter.getObjectFl(mCurrentActivity, "version_now", 1);
            if (!jsonVersion.equals("-1")) {
                JSONObject js = new JSONObject(jsonVersion);
                String version = js.getString("version_name");
                Boolean isOpen = js.getBoolean("isOpen");
                Log.e(TAG, "version get:  " + version + " " + isOpen);
                ConfigFlurry.setControlDialogUpdate(mCurrentActivity, isOpen);
                ConfigFlurry.setVersionNow(mCurrentActivity, version);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "get json version " + e.getMessage());
        }
    }

    /**
     * Shows the "native" placement into the given container unless the purchase flag "a" is set.
     */
    public void createNative(final Activity activity, ViewGroup view, NTBNListener nativeAdsListener) {
        if (!isBuy(activity, "a")) {
            AdCenter.showNative("native", activity, view, nativeAdsListener);
        }
    }

    /**
     * Non-purchasers wait 1000 ms, then go to PurchaseActivity when FirstActivity.getCodeSIM
     * returns "us" (ignoring case), otherwise to ActLauncher; purchasers go to ActLauncher at
     * once. Every path finishes the calling activity, removing it from the back stack.
     */
    private static void intentToMain(final Activity activity) {
        if (!PreferencesUtils.isPurchaseApp(activity)) {
            if (FirstActivity.getCodeSIM(activity).equalsIgnoreCase("us")) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        activity.startActivity(new Intent(activity, PurchaseActivity.class));
                        activity.finish();
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        activity.startActivity(new Intent(activity, ActLauncher.class));
                        activity.finish();
                    }
                }, 1000);
            }
        } else {
            activity.startActivity(new Intent(activity, ActLauncher.class));
            Log.e("AdsConfig intentPurchase", "PurchaseActivity");
            activity.finish();
        }
    }


    /**
     * Removes the transition animation, then finds the map entry whose class name equals this
     * screen's and loads and runs its placement. In the map built by start each class name appears
     * once, so at most one entry matches; e.g. opening UxPdfViewerActivity matches key 2 and runs
     * "read_file_document".
     */
    public static void changeScreen(Object activityScreen) {
        try {
            if (activityScreen instanceof Activity) {
                Activity activity = (Activity) activityScreen;
                activity.overridePendingTransition(0, 0);
            }

            String myClassStr = activityScreen.getClass().getName();
            if (listParamAds != null) {
                // The network check uses mCurrentActivity, not the screen passed in.
                if (!isNetworkAvailable(mCurrentActivity)) return;
                for (Map.Entry<Integer, String[]> entry : listParamAds.entrySet()) {
                    try {
                        if (myClassStr.equalsIgnoreCase(entry.getValue()[1])) {
                            if (entry.getKey() == 0) {
                                // preload or show ads if this is MainActivity
                                if (isDataLoaded) {
                                    return;
                                }

                                // The start placement is already queued for the init finish
                                // handler, so this screen adds nothing.
                                if (param_startapp != null) {
                                    return;
                                }

                                if (param_startapp == null) {
                                    param_startapp = listParamAds.get(0)[0];
                                }
                            }
                            // loadAds must come before runAds: runAds then sees the loading mark,
                            // arms the timeout and shows the dialog instead of clearing the
                            // placement.
                            loadAds(mCurrentActivity, entry.getValue()[0]);
                            runAds(mCurrentActivity, entry.getValue()[0]);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: billing state is applied first, so isShowads read from the preferences
     * already reflects a purchase; isDataLoaded is reset before init so the start placement can be
     * armed again.
     */
    public static void start(final Activity activity, String descriptFlury, Boolean isFromShortCut) {
        if (PreferencesUtils.isPurchaseApp(activity) || PreferencesUtils.isPurchaseRemoveAds(activity)) {
            // setBilling clears the marks, disables AdCenter and saves flag "a", so isShowads
            // below comes out false.
            setBilling(activity, true);
        }
        mCurrentActivity = activity;
        listParamAds = new HashMap<>();
        listParamAds.put(1, new String[]{"start_app", "com.sysafen.document.activity.ActNHome"});
        listParamAds.put(2, new String[]{"read_file_document", "com.sysafen.officemanager.docviewer.UxPdfViewerActivity"});
        listParamAds.put(3, new String[]{"read_file_document", "com.sysafen.officemanager.docword.UxWordEditorActivity"});
        listParamAds.put(4, new String[]{"read_file_document", "com.sysafen.officemanager.excel.UxSheetEditorActivity"});
        listParamAds.put(5, new String[]{"read_file_document", "com.sysafen.officemanager.powerpoint.UxSlideEditorActivity"});
        listParamAds.put(6, new String[]{"create_new_file", "com.sysafen.document.wrapper.ActPOWrapper"});
        listParamAds.put(7, new String[]{"create_new_file", "com.sysafen.officemanager.customtext.UxTextEditorActivity"});
        isShowads = !isBuy(activity, "a");

        // Registers the device hash with the Audience Network SDK so that device receives test
        // ads.
        AdSettings.addTestDevice(hased_id);

        isDataLoaded = false;
        if (isNetworkAvailable(mCurrentActivity)) {
            if (isShowads) {
                if (listParamAds.get(0) != null && param_startapp == null) {
                    param_startapp = listParamAds.get(0)[0];
                }
                // The dialog is shown only when a start placement exists, so plain launches skip
                // it.
                if (param_startapp != null || listParamAds.get(0) != null) {
                    showDialog(mCurrentActivity);
                }
            }

            initAdsNetwork(activity, descriptFlury, isFromShortCut);
        } else {
            // Offline, AdCenter is never initialised and no config is read; navigation still
            // happens unless launched from a shortcut.
            if (!isFromShortCut) {
                intentToMain(activity);
            }
        }
    }


    /**
     * Ads disabled or no network ends the request at once. A loaded param is run at once. A param
     * that is already loading is not requested again; otherwise dialog, marks, request and a 15 s
     * timeout follow in that order.
     */
    public static void loadAndRunads(Activity activity, String params) {
        mCurrentActivity = activity;
        // clear drops any stale marks so a later call starts from scratch.
        if (!(isShowads && isNetworkAvailable(activity))) {
            clear(params);
            dismissDialog();
            return;
        }
        if (isAdsLoaded(params)) {
            runAds(activity, params);
            return;
        }
        // A placement already loading gets no dialog, no run mark and no timeout from this call.
        if (!isAdsLoading(params)) {
            showDialog(activity);
            setRunAds(params);
            // This mark keeps onLoaded from showing again and makes the timeout fire even after
            // the ad has loaded.
            setAdsLoadAndRun(params);
            loadAndShowAds(activity, params);
            checkTimeRunning(params);
        }
    }

    /**
     * Same guard as loadAds but without the network check, which loadAndRunads has already done.
     */
    private static void loadAndShowAds(Activity activity, String params) {
        try {
            if (!isAdsLoaded(params) && !isAdsLoading(params) && isShowads) {
                setAdsLoading(params);
                AdCenter.loadAndShow(activity, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In each StringBuilder set every key is wrapped in line breaks so only a whole key matches,
     * and "back_ads" does not match a stored "back_ads_exit".
     */
    private static void setAdsLoadAndRun(String param) {
        try {
            // The indexOf guard keeps each key at most once, so one delete removes it fully.
            if (loadandrunads.indexOf(idToken(param)) == -1) {
                loadandrunads.append(idToken(param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAdsLoadAndRun(String param) {
        return loadandrunads.indexOf(idToken(param)) != -1;
    }

    /**
     * Deletes exactly the token's characters at its first match; tokens never share a newline,
     * e.g. "\na\n\nb\n" minus a leaves "\nb\n".
     */
    private static void deleteLoadAndRunAds(String param) {
        try {
            int start = loadandrunads.indexOf(idToken(param));
            if (start >= 0) {
                loadandrunads.delete(start, start + idToken(param).length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The run mark is set first, so an ad that loads later is shown by onLoaded. A loaded ad is
     * shown now; an error closes; an ad still loading re-arms the timeout and shows the dialog;
     * anything else, such as a placement never requested or no network, is cleared and the dialog
     * closed.
     */
    public static void runAds(Activity activity, String params) {
        mCurrentActivity = activity;
        setRunAds(params);
        Log.d(TAG, "start runAds " + isAdsLoaded(params) + " " + isAdsLoading(params) + " " + activity.toString());
        if (isAdsLoaded(params) && isShowads && isNetworkAvailable(activity)) {
            showAds(activity, params);
            Log.d(TAG, "runAds ok");
            return;
        }
        // An error recorded during an earlier preload ends the request here instead of waiting for
        // the timeout.
        if (isAdsError(params)) {
            clear(params);
            dismissDialog();
        } else if (isAdsLoading(params) && isNetworkAvailable(activity)) {
            checkTimeRunning(params);
            if (isNetworkAvailable(activity) && isShowads) {
                Log.d(TAG, "loading now");
                showDialog(activity);
            }
        } else {
            clear(params);
            dismissDialog();
        }
    }

    /**
     * Passes the layout name "native_banner" as a String for the "iron_banner" placement.
     */
    public static void setBanner(Activity activity) {
        if (!isBuy(activity, "a")) {
            AdCenter.showBanner("iron_banner", activity, "native_banner", null);
        }
    }

    public static void setBanner(Activity activity, View view) {
        if (!isBuy(activity, "a")) {
            // The view found by that id inside the given view must be a RelativeLayout for this
            // cast.
            AdCenter.showBanner("iron_banner", activity, (RelativeLayout) view.findViewById(ToolsAll.findViewId(activity, "native_banner")), null);
        }
    }


    /**
     * Reads a boolean from the private "pref_a" file, defaulting to false when the key was never
     * written.
     */
    private static boolean isBuy(Context context, String propertyName) {
        SharedPreferences pref = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        boolean b = pref.getBoolean(propertyName, false);
        return b;
    }

    private static void setBuy(Context context, String propertyName, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(propertyName, value);
        // apply saves in the background, but the in-memory value is visible to isBuy at once in
        // the same process.
        editor.apply();
    }

    /**
     * Only true has an effect: it empties the loaded, error, loading and run sets, disables
     * AdCenter, and stores flag "a". Passing false changes nothing.
     */
    public static void setBilling(Context context, final boolean isBuy) {
        if (isBuy) {
            clearAll();
            AdCenter.setEnableAds(false);
            setBuy(context, "a", isBuy);
        }
    }

    /**
     * Returns without a dialog when the activity is null or finishing, the app is purchased, or
     * one is already showing for the current activity; otherwise it replaces any old dialog with a
     * new one.
     */
    public static void showDialog(Activity activity) {
        Log.d(TAG, "showDialog 1" + (activity != null && activity.isFinishing()));
        if (activity == null) return;
        try {
            if (activity.isFinishing()) return;
            try {
                //true when the purchase is done
                if (isBuy(activity, "a")) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mDialog != null) {
                // Compares with mCurrentActivity, not with the activity that owns the existing
                // dialog.
                if (mDialog.isShowing() && activity.equals(mCurrentActivity)) {
                    return;
                }
                // A dialog left from another activity is cancelled and dropped before a new one is
                // built for this activity.
                mDialog.cancel();
                mDialog.dismiss();
                mDialog = null;
                Log.d(TAG, "showDialog remove");
            }

            Log.d(TAG, "showDialog 2");

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            mDialog = new Dialog(activity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            RelativeLayout rltContent = new RelativeLayout(activity);

            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#EFF0F1"));
            gd.setCornerRadius(10);
            gd.setStroke(2, 0xFFFFFFFF);

            rltContent.setBackground(gd);


            mDialog.setContentView(rltContent);

            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(mDialog.getWindow().getAttributes());
            // Size is 97% by 93% of the screen, truncated, e.g. 1080 x 2340 px gives 1047 x 2176;
            // the same size is applied again through setLayout.
            lp.width = (int) (displayMetrics.widthPixels * 0.97);
            lp.height = (int) (displayMetrics.heightPixels * 0.93);
            mDialog.getWindow().setAttributes(lp);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.97), (int) (displayMetrics.heightPixels * 0.93));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 150);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ProgressBar progressBar = new ProgressBar(activity);

            // The progress bar needs an id for the BELOW rule on the text; View.generateViewId
            // exists from API 17, with ViewCompat used below that.
            if (Build.VERSION.SDK_INT >= 17) {
                progressBar.setId(View.generateViewId());
            } else {
                progressBar.setId(ViewCompat.generateViewId());
            }

            progressBar.setLayoutParams(params);
            rltContent.addView(progressBar);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params1.addRule(RelativeLayout.BELOW, progressBar.getId());

            TextView txtDes = new TextView(activity);
            txtDes.setText("Ads Loading...");
            txtDes.setLayoutParams(params1);

            rltContent.addView(txtDes);

            // The user cannot close it; only dismissDialog or DismissTask can.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            // Building happens on the caller's thread; only show is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.d(TAG, "showDialog 3");
                    mDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog is showing; otherwise cancels any pending dismiss and starts a
     * new task whose onPostExecute closes the dialog on the main thread.
     */
    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            if (mDismissTask != null) {
                if (!mDismissTask.isCancelled()) mDismissTask.cancel(true);
                mDismissTask = null;
            }
            mDismissTask = new DismissTask();
            // The thread-pool executor lets this task run alongside other AsyncTasks instead of
            // waiting in the serial queue.
            mDismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * A placement is shown at most once until clear; if the activity is gone, ads are off or it is
     * already showing, the marks are cleared and the dialog closed instead.
     */
    public static void showAds(final Activity activity, final String params) {
        if (!isAdsShowing(params)
                && activity != null && !activity.isFinishing() && isShowads) {
            Log.d(TAG, "show ads " + params);
            AdCenter.showAds(activity, params);
            // The showing mark is set after the call, so onError during the show takes the
            // isAdsShowing branch.
            setAdsShowing(params);
        } else {
            clear(params);
            dismissDialog();
        }
    }

    /**
     * Only preloads: no run mark is set, so onLoaded shows nothing unless runAds was called for
     * the placement.
     */
    public static void loadAds(final Activity activity, final String params) {
        try {
            Log.d(TAG, "start loadAds: " + params + " " + isAdsLoaded(params) + " " + isAdsLoading(params) + " " + isShowads);
            if (!isAdsLoaded(params) && !isAdsLoading(params) && isShowads && isNetworkAvailable(activity)) {
                setAdsLoading(params);
                AdCenter.loadAds(activity, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The add and delete helpers below all follow the same pattern: add a token only if absent,
     * delete its first match, and log any exception.
     */
    private static void setRunAds(String param) {
        try {
            if (runAds.indexOf(idToken(param)) == -1) {
                runAds.append(idToken(param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoaded(String param) {
        try {
            if (adsLoaded.indexOf(idToken(param)) == -1) {
                adsLoaded.append(idToken(param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsError(String param) {
        try {
            if (adsError.indexOf(idToken(param)) == -1) {
                adsError.append(idToken(param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsShowing(String param) {
        try {
            if (adsShowed.indexOf(idToken(param)) == -1) {
                adsShowed.append(idToken(param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike its siblings this add has no try, so an exception here reaches the caller's catch.
     */
    private static void setAdsLoading(String param) {
        if (adsLoading.indexOf(idToken(param)) == -1) {
            adsLoading.append(idToken(param));
        }

    }

    private static boolean isAdsLoaded(String param) {
        return adsLoaded.indexOf(idToken(param)) != -1;
    }

    /**
     * Wraps the key in newlines, e.g. "back_ads" becomes "\nback_ads\n", so searches match whole
     * keys only.
     */
    private static String idToken(String param) {
        return "\n" + param + "\n";
    }

    /**
     * Any exception while searching yields false.
     */
    private static boolean isAdsError(String param) {
        boolean result = false;
        try {
            result = adsError.indexOf(idToken(param)) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static boolean isAdsLoading(String param) {
        return adsLoading.indexOf(idToken(param)) != -1;
    }

    private static boolean isRunAds(String param) {
        return runAds.indexOf(idToken(param)) != -1;
    }

    private static void deleteAdsLoaded(String param) {
        try {
            int start = adsLoaded.indexOf(idToken(param));
            if (start >= 0) {
                adsLoaded.delete(start, start + idToken(param).length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteRunAds(String param) {
        try {
            int start = runAds.indexOf(idToken(param));
            if (start >= 0) {
                runAds.delete(start, start + idToken(param).length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arms one 15000 ms timeout and cancels the previous one, even for another placement; e.g.
     * loadAndRunads("start_app") at 0 s then runAds("read_file_document") at 5 s leaves only the
     * second timed, firing at 20 s.
     */
    private static void checkTimeRunning(final String param) {
        try {
            if (handler != null && mRunnable != null) {
                handler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            int milisecond = 15000;
            mRunnable = new Runnable() {
                public void run() {
                    if (mCurrentActivity != null
                            && (isRunAds(param) && !isAdsLoaded(param) || isAdsLoadAndRun(param))) {
                        Log.d(TAG, "Timeout: " + param);
                        // A timed-out back_ads_exit also finishes the home activity.
                        if (param.equals("back_ads_exit")) {
                            ActNHome.getInstance().finish();
                        }
                        clear(param);
                        dismissDialog();
                    }
                }
            };

            if (handler != null) {
                handler.postDelayed(mRunnable, milisecond);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the loaded, error, loading and run sets; the showing and load-and-run sets are left
     * as they are.
     */
    private static void clearAll() {
        try {
            if (adsLoaded != null) {
                adsLoaded.setLength(0);
            }
            if (adsError != null) {
                adsError.setLength(0);
            }
            if (adsLoading != null) {
                adsLoading.setLength(0);
            }
            if (runAds != null) {
                runAds.setLength(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the placement from all six sets, returning it to a never-requested state.
     */
    public static void clear(String params) {
        deleteAdsLoaded(params);
        deleteAdsError(params);
        deleteAdsLoading(params);
        deleteAdsShowing(params);
        deleteRunAds(params);
        deleteLoadAndRunAds(params);
    }


    private static void deleteAdsShowing(String param) {
        try {
            int start = adsShowed.indexOf(idToken(param));
            if (start >= 0) {
                adsShowed.delete(start, start + idToken(param).length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsError(String param) {
        try {
            int start = adsError.indexOf(idToken(param));
            if (start >= 0) {
                adsError.delete(start, start + idToken(param).length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void deleteAdsLoading(String param) {
        try {
            int start = adsLoading.indexOf(idToken(param));
            if (start >= 0) {
                adsLoading.delete(start, start + idToken(param).length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAdsShowing(String param) {
        return adsShowed.indexOf(idToken(param)) != -1;
    }

    /**
     * The empty background step lets onPostExecute run the dismissal on the main thread after a
     * pass through the executor.
     */
    private static class DismissTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Reads mDialog when the task completes, so it closes whichever dialog is current
                // at that moment.
                if (mDialog != null && mDialog.isShowing()) {
                    Log.d(TAG, "DissmissDialog");
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * True only when an active network exists and reports connected; a null ConnectivityManager
     * counts as offline.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
