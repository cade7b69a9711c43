/*
 * Static controller that ties screens to ad placements and keeps a loading dialog up while an ad
 * is fetched. start reads the purchase flag, registers which activity class maps to which
 * placement and initialises AdCenter. Its RequestListener then opens MainActivity, installs an
 * AdsListener and passes each new screen to changeScreen. changeScreen, runAds and loadAndRunads
 * request a placement and mark it as wanted, and the AdsListener callbacks move it through six
 * newline-delimited StringBuilder sets (loading, loaded, error, shown, wanted, load-and-show)
 * until showAds displays it or clear drops it. One Handler timeout and the shared mDialog close
 * the spinner when a load stalls or fails, or once the ad opens; all of this state is static and
 * shared by every screen.
 */
package com.example.testexportsdk;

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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import bz.ip.qz.AdCenter;
import bz.ip.qz.AdsListener;
import bz.ip.qz.RequestListener;

import com.facebook.ads.AdSettings;

import java.util.HashMap;
import java.util.Map;

public class AdsUtilV3 {

    private static final String TAG = "AdsUtil";
    /**
     * Screen that ad callbacks act on: onLoaded shows a wanted ad on it and changeScreen checks
     * the network through it. It is updated by start, runAds, loadAndRunads and both screen
     * callbacks.
     */
    private static Activity mCurrentActivity;

    /**
     * Each builder is a set of placement ids written end to end. Each id is wrapped in line breaks
     * so only a whole id matches: with "start_app_lot" stored, "start_app" is not present.
     */
    private static StringBuilder adsLoaded = new StringBuilder();
    private static StringBuilder adsError = new StringBuilder();
    private static StringBuilder adsLoading = new StringBuilder();
    private static StringBuilder adsShowed = new StringBuilder();
    /**
     * Placements a caller wants shown as soon as they load; onLoaded and the timeout in
     * checkTimeRunning both read it.
     */
    private static StringBuilder runAds = new StringBuilder();
    /**
     * Placements requested through AdCenter.loadAndShow; onLoaded does not call showAds for these.
     */
    private static StringBuilder loadandrunads = new StringBuilder();

    private static String descriptflury = "YOUR_FLURRY_KEY";

    /**
     * Passed to AdSettings.addTestDevice in start, which registers it as a test device with the
     * Facebook ads SDK.
     */
    private static String hased_id = "YOUR_TEST_DEVICE_HASH";

    /**
     * False once the purchase flag is stored. It is set only in start and gates the load and show
     * paths.
     */
    private static boolean isShowads = true;
    /**
     * The single pending timeout. Starting a new one in checkTimeRunning cancels the previous one,
     * so only the latest placement is timed.
     */
    private static Runnable mRunnable;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that initialises
     * this class.
     */
    private static Handler handler = new Handler();

    /**
     * Set when onFinish sees status 1 with ads on and reset by start; while true, changeScreen
     * returns early on the key 0 screen.
     */
    private static boolean isDataLoaded = false;

    /**
     * Placement id of the start screen, held until onFinish requests it on the key 0 screen and
     * then nulled. While it is set, that id gets the 15 s timeout.
     */
    private static String param_startapp = null;

    /**
     * The one loading dialog shared by all screens; showDialog rebuilds it and DismissTask closes
     * it.
     */
    private static Dialog mDialog;

    /**
     * Maps a key to {placement id, activity class name}. Key 0 marks the start screen; start
     * registers only keys 1 and 2.
     */
    private static HashMap<Integer, String[]> listParamAds;

    /**
     * Initialises AdCenter with the app key and wires every ad callback in its RequestListener. An
     * exception from init is logged and dropped, leaving no listener in place.
     */
    private static void initAdsNetwork(final Activity context, final String data) {
        try {

            AdCenter.init(context, data, 5,
                    new RequestListener() {

                        @Override
                        public void onUpdate(boolean hastNewUpdate) {
                        }

                        @Override
                        public void onFinish(int status, String newAppUrl) {
                            // Runs on every finish whatever the status, so the launch screen
                            // always moves on to MainActivity one second later.
                            intentToMain(context);
                            Log.d(TAG, "status=" + status);

                            // Installed only once init finishes; the callbacks below drive the
                            // placement sets and the dialog.
                            AdCenter.setAdListener(new AdsListener() {
                                @Override
                                public void onDismissed(String placementID) {
                                    Log.d(TAG, "onDismissed  " + placementID + " ");
                                    dismissDialog();
                                    clear(placementID);
                                }

                                @Override
                                public void onError(String placementID, String error) {
                                    Log.d(TAG, "onError " + placementID + ": " + error);
                                    // The error is recorded first, so runAds, which checks
                                    // isAdsError, clears this placement if it is asked for later.
                                    setAdsError(placementID);
                                    // A failure while the ad is shown, or while a caller waits on
                                    // the load, ends that request and closes the spinner. A
                                    // background load only drops its loading mark and keeps the
                                    // error mark.
                                    if (isAdsShowing(placementID)) {
                                        clear(placementID);
                                        dismissDialog();
                                    } else if (isAdsLoading(placementID) && isRunAds(placementID)) {
                                        clear(placementID);
                                        dismissDialog();
                                    } else if (isAdsLoading(placementID)) {
                                        deleteAdsLoading(placementID);
                                    }
                                }

                                @Override
                                public void onLoaded(String placementID) {
                                    Log.d(TAG, "onLoaded  " + placementID + " run ads=" + isRunAds(placementID));
                                    // An ad that nobody asked to run stays in adsLoaded, so a
                                    // later runAds shows it at once.
                                    setAdsLoaded(placementID);
                                    deleteAdsLoading(placementID);
                                    // With ads off, a wanted placement stays loaded but is not
                                    // shown.
                                    if (isRunAds(placementID) && !isShowads) {
                                        return;
                                    }
                                    // Wanted placements are shown on the current screen, except
                                    // those from loadAndShow, which onLoaded leaves alone.
                                    if (isRunAds(placementID) && !isAdsLoadAndRun(placementID)) {
                                        showAds((Activity) mCurrentActivity, placementID);
                                    }
                                }

                                @Override
                                public void onStartLoad(String placementID) {
                                    Log.e("", "onStartLoad " + placementID);
                                }

                                @Override
                                public void onAdOpened(String placementID) {
                                    Log.e("", "onAdOpened " + placementID);
                                    // The spinner stays up for two seconds after the ad opens,
                                    // then dismissDialog is called.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    }, 2000);
                                }
                            });

                            // Show the start ad if the current screen is the one registered under key 0
                            if (status == 1 && isShowads) {
                                isDataLoaded = true;
                                Log.d(TAG, "show ads= = = =" + param_startapp);

                                boolean isShowMain = false;

                                if (listParamAds != null) {
                                    if (listParamAds.get(0) != null) {
                                        String myClassStr = mCurrentActivity.getClass().getName();
                                        if (myClassStr.
                                                equalsIgnoreCase(listParamAds.get(0)[1])) {
                                            isShowMain = true;
                                        }
                                    }
                                }

                                if (param_startapp != null && isShowMain) {
                                    // checkTimeRunning must run before param_startapp is nulled,
                                    // because it compares against that field to pick the 15 s
                                    // timeout instead of 10 s.
                                    checkTimeRunning(param_startapp);
                                    loadAds(context, param_startapp);
                                    runAds(context, param_startapp);
                                    // Nulled so the start placement is requested only once per
                                    // start call.
                                    param_startapp = null;
                                } else {
                                    dismissDialog();
                                }
                            } else {
                                dismissDialog();
                            }
                        }

                        @Override
                        public void onScreenCreated(Object screen) {
                            if (screen instanceof Activity) {
                                // Each new activity becomes the target for callbacks; changeScreen
                                // then looks up and requests its placement.
                                mCurrentActivity = (Activity) screen;
                                Log.d(TAG, mCurrentActivity.toString());
                            }

                            changeScreen(screen);
                        }

                        @Override
                        public void onScreenStart(Object screen) {
                            if (screen instanceof Activity) {
                                // A restarted screen becomes current again but requests no ad.
                                mCurrentActivity = (Activity) screen;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the switch to MainActivity with a 1000 ms delay, on a Handler made on the calling
     * thread.
     */
    private static void intentToMain(final Activity context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startActivity(new Intent(context, MainActivity.class));
            }
        }, 1000);
    }

    /**
     * Requests the placement mapped to the given screen's class name. Nothing happens without a
     * registered map or a network. The start screen (key 0) is skipped once startup has finished
     * or while its placement is already pending; otherwise its placement is recorded and gets the
     * 15 s timeout.
     */
    public static void changeScreen(Object screen) {
        try {
            Log.d(TAG, "alllllllllooooo2 " + isDataLoaded + " " + param_startapp);
            if (screen instanceof Activity) {
                ((Activity) screen).overridePendingTransition(0, 0);
            }
            String myClassStr = screen.getClass().getName();
            if (listParamAds == null) {
                return;
            }

            if (!isNetworkAvailable(mCurrentActivity)) {
                return;
            }

            // Matching is case-insensitive on the full class name. HashMap order is unspecified,
            // so if two keys map the same class either may win, and the loop stops at the first
            // match.
            for (Map.Entry<Integer, String[]> entry : listParamAds.entrySet()) {
                // Each entry has its own catch, so a malformed entry is skipped and the loop
                // carries on.
                try {
                    if (myClassStr.
                            equalsIgnoreCase(entry.getValue()[1])) {
                        if (entry.getKey() == 0) {
                            if (isDataLoaded) {
                                return;
                            }
                            if (param_startapp != null) {
                                return;
                            }
                            if (param_startapp == null) {
                                param_startapp = listParamAds.get(0)[0];
                            }
                        }
                        // Load comes before run, so runAds finds the placement loading and keeps
                        // the spinner up with a timeout.
                        loadAds(mCurrentActivity, entry.getValue()[0]);
                        runAds(mCurrentActivity, entry.getValue()[0]);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point from the launch screen: it resets the start state, registers the
     * screen-to-placement map, reads the purchase flag and, when online, starts AdCenter.
     */
    public static void start(final Activity context, final String appKey) {
        mCurrentActivity = context;

        // A fresh map each call, so the entries below are the only ones in place.
        listParamAds = new HashMap<>();
        listParamAds.put(1, new String[]{"start_app", "com.example.testexportsdk.MainActivity"});
        listParamAds.put(2, new String[]{"start_app_lot", "com.example.testexportsdk.Main3Activity"});

        // The stored flag read here decides ads for the whole run.
        isShowads = !isBuy(context, "a");

        AdSettings.addTestDevice(hased_id);
        isDataLoaded = false;

        // Offline, this call never reaches initAdsNetwork, so no onFinish follows it and
        // MainActivity is not opened from here.
        if (!isNetworkAvailable(mCurrentActivity)) {
            return;
        }

        // The spinner is shown only when a start placement exists; with no key 0 entry, as
        // registered above, no dialog appears.
        if (isShowads) {
            if (listParamAds.get(0) != null && param_startapp == null) {
                param_startapp = listParamAds.get(0)[0];
            }
            if (param_startapp == null && listParamAds.get(0) == null) {
            } else {
                showDialog(mCurrentActivity);
            }
        }
        initAdsNetwork(context, appKey);
    }


    /**
     * Lets a screen fetch and show a placement in one request. Offline or with ads off, it clears
     * the placement and closes the spinner. A load already in progress is left to finish and a
     * loaded ad goes straight to runAds. Otherwise the placement is marked wanted and
     * load-and-show before the request, so onLoaded finds both marks, and then the timeout starts.
     */
    public static void loadAndRunads(Activity context, String param) {
        mCurrentActivity = context;
        if (!isShowads || !isNetworkAvailable(context)) {
            clear(param);
            dismissDialog();
            return;
        }
        if (isAdsLoading(param)) {
            return;
        }
        if (isAdsLoaded(param)) {
            runAds(context, param);
            return;
        }
        showDialog(context);
        setRunAds(param);
        setAdsLoadAndRun(param);
        loadAndShowAds(context, param);
        checkTimeRunning(param);
    }

    /**
     * Blocks a second request for the same placement and marks it loading before calling
     * AdCenter.loadAndShow.
     */
    private static void loadAndShowAds(Activity context, String param) {
        try {
            if (!isAdsLoaded(param) && !isAdsLoading(param) && isShowads) {
                setAdsLoading(param);
                AdCenter.loadAndShow(context, param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoadAndRun(String param) {
        try {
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

    private static void deleteLoadAndRunAds(String param) {
        try {
            int start = loadandrunads.indexOf(idToken(param));
            if (start < 0) {
                return;
            }
            // Removes exactly one token: with "\nstart_app\n\nstart_app_lot\n", deleting start_app
            // finds index 0 and deletes 11 characters, leaving "\nstart_app_lot\n".
            loadandrunads.delete(start, idToken(param).length() + start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the placement wanted, then picks one of four outcomes. It shows the ad when it is
     * loaded, ads are on and the device is online; clears it after an error; clears it when no
     * load is running or the device is offline; otherwise it waits with a timeout and the spinner.
     * For example, right after loadAds the placement is loading but not loaded, so the last branch
     * runs.
     */
    public static void runAds(Activity context, String param) {
        mCurrentActivity = context;
        setRunAds(param);
        Log.d(TAG, "start runAds " + isAdsLoaded(param) + " " + isAdsLoading(param) + " " + context.toString());
        if (isAdsLoaded(param) && isShowads && isNetworkAvailable(context)) {
            showAds(context, param);
            Log.d(TAG, "runAds ok");
        } else if (isAdsError(param)) {
            clear(param);
            dismissDialog();
        } else if (!isAdsLoading(param) || !isNetworkAvailable(context)) {
            clear(param);
            dismissDialog();
        } else {
            checkTimeRunning(param);
            if (isNetworkAvailable(context) && isShowads) {
                Log.d(TAG, "loading now");
                showDialog(context);
            }
        }
    }

    /**
     * Reads a boolean from the private preferences file pref_a; it defaults to false when never
     * set.
     */
    private static boolean isBuy(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        return pref.getBoolean(value, false);
    }

    /**
     * apply writes to disk in the background, but isBuy sees the new value at once.
     */
    private static void setBuy(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Acts only on true: it clears four of the state sets, turns ads off in AdCenter and stores
     * the flag. A false value changes nothing.
     */
    public static void setBilling(Context context, boolean isbuy) {
        if (isbuy) {
            clearAll();
            AdCenter.setEnableAds(false);
            setBuy(context, "a", isbuy);
        }
    }

    /**
     * Builds a fresh loading dialog for the given activity, unless the activity is finishing, the
     * purchase flag is set, or the current dialog is already showing on the current activity.
     */
    private static void showDialog(final Activity activity) {
        Log.d(TAG, "showDialog 1" + activity.isFinishing());

        if (activity != null)
            try {
                if (activity.isFinishing()) {
                    return;
                }

                try {
                    if (isBuy(activity, "a")) return;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mDialog != null) {
                    if (mDialog.isShowing() && activity.equals(mCurrentActivity)) {
                        return;
                    } else {
                        // Any other dialog, including one attached to a previous screen, is
                        // cancelled and replaced.
                        mDialog.cancel();
                        mDialog.dismiss();
                        mDialog = null;
                        Log.d(TAG, "showDialog remove");
                    }

                }

                Log.d(TAG, "showDialog 2");

                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                mDialog = new Dialog(activity); //make a dialog
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                RelativeLayout rltContent = new RelativeLayout(activity);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#EFF0F1")); // Changes this drawbale to use a single color instead of a gradient
                gd.setCornerRadius(10);
                gd.setStroke(2, Color.WHITE);

                rltContent.setBackground(gd);
                mDialog.setContentView(rltContent); //sets the main layout of the dialog
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                lp.copyFrom(mDialog.getWindow().getAttributes());
                // Sized from the display in pixels: on 1080 x 1920 the width is (int) 1047.6 =
                // 1047 and the height (int) 1785.6 = 1785.
                lp.width = (int) (displayMetrics.widthPixels * 0.97);
                lp.height = (int) (displayMetrics.heightPixels * 0.93);

                mDialog.getWindow().setAttributes(lp);
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.97),
                        (int) (displayMetrics.heightPixels * 0.93));

                // 150 x 150 pixels and centred; -1 is the value RelativeLayout uses for a set
                // rule.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(150, 150);
                lp1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                ProgressBar progressBar = new ProgressBar(activity);
                // The spinner needs an id so the text can be placed BELOW it. View.generateViewId
                // exists from API 17, and ViewCompat covers older versions.
                if (Build.VERSION.SDK_INT >= 17) {
                    progressBar.setId(View.generateViewId());
                } else {
                    progressBar.setId(ViewCompat.generateViewId());
                }
                progressBar.setLayoutParams(lp1);
                rltContent.addView(progressBar);

                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                lp2.addRule(RelativeLayout.BELOW, progressBar.getId());

                TextView txtDes = new TextView(activity);
                txtDes.setText("Ads Loading...");

                txtDes.setLayoutParams(lp2);
                rltContent.addView(txtDes);
                // Touches outside the dialog do not close it.
                mDialog.setCanceledOnTouchOutside(false);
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
     * Closes the spinner through a DismissTask, so the dismiss happens in onPostExecute. A pending
     * task is cancelled and replaced, and nothing happens when no dialog is showing.
     */
    private static void dismissDialog() {
        Log.d(TAG, "DissmissDialog 1");
        if (mDialog != null && mDialog.isShowing()) {
            if (mDismissTask != null) {
                if (!mDismissTask.isCancelled()) {
                    mDismissTask.cancel(true);
                }
                mDismissTask = null;
            }
            Log.d(TAG, "DissmissDialog 2");
            mDismissTask = new DismissTask();
            mDismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private static DismissTask mDismissTask;

    /**
     * Does no background work; it exists only to run onPostExecute, which AsyncTask calls on the
     * main thread.
     */
    private static class DismissTask
            extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void[] p1) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Log.d(TAG, "DissmissDialog 3 " + mCurrentActivity.toString());
                if (mDialog != null) {
                    // Checked again because the dialog may have closed or been replaced after the
                    // task started.
                    if (mDialog.isShowing()) {

                        Log.d(TAG, "DissmissDialog 4 ");
                        mDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Refuses a placement that is already showing, a missing or finishing activity, or ads off;
     * each refusal clears the placement and closes the spinner.
     */
    private static void showAds(final Activity context, final String param) {
        Log.d(TAG, "show ads 1 " + isAdsShowing(param));
        if (isAdsShowing(param) || context == null || context.isFinishing() || !isShowads) {
            clear(param);
            dismissDialog();
            return;
        }
        Log.d(TAG, "show ads 2");

        AdCenter.showAds(context, param);

        // Marked after the request; onDismissed or onError clears it later.
        setAdsShowing(param);

    }

    /**
     * Starts a background load only if the placement is neither loaded nor loading, ads are on and
     * the device is online; onLoaded then records it.
     */
    public static void loadAds(Activity context, String param) {
        try {
            Log.d(TAG, "start loadAds " + isAdsLoaded(param) + "" + isAdsLoading(param));
            if (!isAdsLoaded(param) && !isAdsLoading(param) && isShowads && isNetworkAvailable(context)) {
                setAdsLoading(param);
                AdCenter.loadAds(context, param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    private static void setAdsLoading(String param) {
        if (adsLoading.indexOf(idToken(param)) == -1) {
            adsLoading.append(idToken(param));
        }
    }

    private static boolean isAdsLoaded(String param) {
        return adsLoaded.indexOf(idToken(param)) != -1;
    }

    /**
     * Builds the stored token: for example, start_app becomes "\nstart_app\n", 11 characters.
     */
    private static String idToken(String param) {
        return "\n" + param + "\n";
    }

    private static boolean isAdsError(String param) {
        try {
            return adsError.indexOf(idToken(param)) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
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
            if (start < 0) {
                return;
            }
            adsLoaded.delete(start, idToken(param).length() + start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteRunAds(String param) {
        try {
            int start = runAds.indexOf(idToken(param));
            if (start < 0) {
                return;
            }
            runAds.delete(start, idToken(param).length() + start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the single timeout for this placement. After 10 s, or 15 s for the pending start
     * placement, a placement still wanted but not loaded is cleared and the spinner closed.
     */
    private static void checkTimeRunning(final String param) {
        try {
            if (handler != null) {
                if (mRunnable != null) {
                    handler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
            }
            int milisecond = 10000;
            if (param_startapp != null) {
                if (param.equals(param_startapp)) {
                    milisecond = 15000;
                }
            }
            mRunnable = new Runnable() {
                public void run() {
                    // A placement that loaded in time, or was cleared in the meantime, is left
                    // alone.
                    if (mCurrentActivity != null &&
                            isRunAds(param) && !isAdsLoaded(param)
                            ) {
                        Log.d(TAG, "Timeout: " + param);
                        clear(param);
                        dismissDialog();
                    }
                }
            };
            if (handler != null)
                handler.postDelayed(mRunnable, milisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the loaded, error, loading and wanted sets; adsShowed and loadandrunads keep their
     * entries.
     */
    private static void clearAll() {
        try {
            if (adsLoaded != null)
                adsLoaded.setLength(0);
            if (adsError != null)
                adsError.setLength(0);
            if (adsLoading != null)
                adsLoading.setLength(0);
            if (runAds != null)
                runAds.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the placement from all six sets, returning it to its initial state so a later
     * request starts a new load.
     */
    private static void clear(final String param) {
        deleteAdsLoaded(param);
        deleteAdsError(param);
        deleteAdsLoading(param);
        deleteAdsShowing(param);
        deleteRunAds(param);
        deleteLoadAndRunAds(param);
    }

    private static void deleteAdsShowing(String param) {
        try {
            int start = adsShowed.indexOf(idToken(param));
            if (start < 0) {
                return;
            }
            adsShowed.delete(start, idToken(param).length() + start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsError(String param) {
        try {
            int start = adsError.indexOf(idToken(param));
            if (start < 0) {
                return;
            }
            adsError.delete(start, idToken(param).length() + start);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void deleteAdsLoading(String param) {
        try {
            int start = adsLoading.indexOf(idToken(param));
            if (start < 0) {
                return;
            }
            adsLoading.delete(start, idToken(param).length() + start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAdsShowing(String param) {
        return adsShowed.indexOf(idToken(param)) != -1;
    }

    /**
     * True only when there is a connectivity service and an active network that reports connected.
     */
    private static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
