/*
 * Wraps the AdCenter ad library: it loads and shows ads for named placements, shows a full-screen
 * "Ads Loading..." dialog while an ad is pending, and arms a timeout that closes the dialog if
 * loading stalls. start stores the caller's settings and calls initAdsNetwork, whose
 * RequestListener tracks the foreground activity and maps screen class names to placements through
 * changeScreen. Once init finishes it registers an AdsListener and requests the startup placement
 * held in pra. Per-placement state lives in static string buffers that the public calls and the ad
 * callbacks both read and change, so start should run before the other entry points.
 */
package com.example.testexportsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bz.ip.qz.AdCenter;
import bz.ip.qz.AdsListener;
import bz.ip.qz.RequestListener;

import com.facebook.ads.AdSettings;

import java.util.HashMap;
import java.util.Map;

public class AdsController {
    private static final String TAG = "AdsController";
    /**
     * Told through adsFinish when an ad is dismissed or, in some error paths, fails; null means no
     * one is told.
     */
    private static AdsUtilListener mAdsUtilListener;
    /**
     * Each state buffer holds placement keys joined with no separator, and membership is a
     * substring search, so with "run_app" and "home" appended the buffer reads "run_apphome" and
     * indexOf("home") returns 7.
     */
    private static StringBuilder adsLoaded=new StringBuilder();
    private static StringBuilder adsError=new StringBuilder();
    private static StringBuilder adsLoading=new StringBuilder();
    private static StringBuilder adsShowed=new StringBuilder();
    /**
     * Placements the caller wants shown as soon as they load; onLoaded shows any key found here.
     */
    private static StringBuilder runAds=new StringBuilder();
    /**
     * Placements started through loadAndRunads; AdCenter.loadAndShow displays these itself, so
     * onLoaded does not call showAds for them.
     */
    private static StringBuilder loadandrunads=new StringBuilder();
    /**
     * Passed to AdSettings.addTestDevice in start.
     */
    private static String hased_id="1e4ea414-559e-4dd3-bbb3-eb80a9b09aff";
    /**
     * Set by every public entry and by the screen callbacks; onLoaded shows ads on it and
     * adsFinish receives it.
     */
    private static Activity mCurrentActivity;
    private static DismissTask mDismissTask;
    private static Dialog mDialog;
    /**
     * Set by start; when false, loading, showing and the dialog are all skipped.
     */
    private static boolean isShowads=true;
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that first loads
     * this class, and timeouts run on that thread.
     */
    private static Handler handler=new Handler();
    /**
     * The single pending timeout; checkTimeRunning removes it before arming a new one.
     */
    private static Runnable mRunnable;
    private static FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks;
    /**
     * Set by showDialogMain so that start keeps the dialog already on screen instead of rebuilding
     * it.
     */
    private static boolean isShowMain=false;
    /**
     * Set true once, the first time the startup placement loads, fails or times out.
     */
    private static boolean isRunAdsFirst=false;
    /**
     * Key of the startup placement; it gets a 10 second timeout instead of 8 and special handling
     * in onError and the timeout.
     */
    private static String pra="run_app";
    /**
     * Maps placement key to the fully qualified class name of the screen that triggers it;
     * changeScreen compares against the values.
     */
    private static HashMap<String, String> mParamList;

    public static void setDefaultAds(Activity activity) {
    }

    /**
     * Any exception thrown while starting AdCenter is printed and swallowed, so init failure
     * leaves the dialog as it is.
     */
    private static void initAdsNetwork(final Activity activity, final String flurry) {
        try {
            setDefaultAds(activity);
            AdCenter.init(activity, flurry, 5, new RequestListener() {
                @Override
                public void onScreenStart(Object objects) {
                    // Only the current activity is tracked here, so later showAds calls target the
                    // screen that started last.
                    if (objects instanceof Activity) mCurrentActivity = (Activity) objects;
                }

                @Override
                public void onScreenCreated(Object objects) {
                    if (objects instanceof Activity) mCurrentActivity = (Activity) objects;
                    // A newly created screen may match a placement in mParamList; activities also
                    // get fragment callbacks so their fragments are checked the same way.
                    changeScreen(objects);
                    if (objects instanceof Activity) {
                        setFragmentL((Activity) objects);
                    }
                }

                @Override
                public void onFinish(int i, String s) {
                    Log.e("setListener", "onFinish= " + i);
                    // The ad listener is installed only after init reports finish, so ad events
                    // are handled from this point on.
                    AdCenter.setAdListener(new AdsListener() {
                        @Override
                        public void onLoaded(String s) {
                            Log.d(TAG, "onLoaded  " + s + " run ads=" + isRunAds(s));
                            setAdsLoaded(s);
                            deleteAdsLoading(s);
                            // Auto-show needs three things: the placement was asked to run, ads
                            // are on, and it was not started with loadAndShow. For example,
                            // runAds("home") while "home" is still loading marks it, and
                            // onLoaded("home") then shows it at once.
                            if (isRunAds(s) && isShowads && !isAdsLoadAndRun(s))
                                showAds(mCurrentActivity, s);
                            if (isAdsLoadAndRun(s)) {
                            }
                            if (s.equals(pra) && !isRunAdsFirst) {
                                isRunAdsFirst = true;
                            }

                        }

                        @Override
                        public void onAdOpened(String paramString) {
                            // The loading dialog closes as soon as an ad is opened.
                            dismissDialog();
                        }

                        @Override
                        public void onError(String s, String s1) {
                            Log.d(TAG, "onError " + s + ": " + s1);
                            // A failure of another placement leaves the dialog open while the
                            // startup placement is still waiting to run.
                            if (!isRunAds(pra) || s.equals(pra))
                                dismissDialog();
                            // The startup placement is fully reset and then marked as failed on
                            // the next line, so only its error mark remains.
                            if (s.equals(pra))
                                clear(s);
                            setAdsError(s);
                            if (!s.equals(pra)) {
                                // An ad that fails while showing, or while loading after being
                                // asked to run, is reset and the dialog closed, and the method
                                // returns before adsFinish.
                                if (isAdsShowing(s)) {
                                    clear(s);
                                    dismissDialog();
                                    return;
                                }
                                if ((isAdsLoading(s) && isRunAds(s))) {
                                    clear(s);
                                    dismissDialog();
                                    return;
                                }
                                // A failed background preload only loses its loading mark and
                                // keeps the error mark, so a later runAds takes the error branch
                                // and resets it.
                                if (isAdsLoading(s))
                                    deleteAdsLoading(s);
                            }
                            if (s.equals(pra) && !isRunAdsFirst) {
                                isRunAdsFirst = true;
                            }
                            // Reached for startup placement errors and failed background preloads.
                            if (mAdsUtilListener != null)
                                mAdsUtilListener.adsFinish(mCurrentActivity, s);
                        }

                        @Override
                        public void onDismissed(String s) {
                            Log.d(TAG, "onDismissed  " + s + " ");
                            dismissDialog();
                            // Clearing every mark lets the same placement be loaded again later.
                            clear(s);

                            if (mAdsUtilListener != null)
                                mAdsUtilListener.adsFinish(mCurrentActivity, s);

                        }

                        @Override
                        public void onStartLoad(String param) {

                        }
                    });
                    // Only i == 1 loads the startup placement. The timeout is armed before the
                    // request so the dialog closes even if the load never calls back; the run and
                    // loading marks make onLoaded show it.
                    if (i == 1 && isShowads && pra != null && !pra.equalsIgnoreCase("")) {
                        checkTimeRunning(pra);
                        setRunAds(pra);
                        setAdsLoading(pra);
                        AdCenter.loadAds(activity, pra);
                    } else {
                        dismissDialog();
                    }
                }

                @Override
                public void onUpdate(boolean b) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the class name of the created screen, ignoring case, with each value in mParamList.
     * The first match preloads and then runs that key on mCurrentActivity. With {"home" ->
     * "com.example.Main"}, creating Main calls loadAds then runAds; since "home" is still loading,
     * runAds shows the dialog and arms an 8 second timeout. HashMap order decides which key wins
     * when two keys name the same class.
     */
    public static void changeScreen(Object objects) {
        try {
            Log.d(TAG, "myname class= " + objects.getClass().getName());
            // Turns off the activity's transition animation.
            if (objects instanceof Activity) ((Activity) objects).overridePendingTransition(0, 0);
            String myClassStr = objects.getClass().getName();
            Class myClass = Class.forName(myClassStr);
            if (mParamList != null)
                for (Map.Entry<String, String> entry : mParamList.entrySet()) {
                    if (myClass != null && myClassStr.equalsIgnoreCase(entry.getValue())) {
                        loadAds(mCurrentActivity, entry.getKey());
                        runAds(mCurrentActivity, entry.getKey());
                        return;
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One shared callbacks object is used for all activities. Unregistering before registering
     * keeps the same manager from holding it twice, and the true flag also reports nested child
     * fragments.
     */
    private static void setFragmentL(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            if (lifecycleCallbacks != null)
                ((AppCompatActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
            if (lifecycleCallbacks == null)
                lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                        // Fragment creation triggers the placement lookup only while ads are on.
                        if (isShowads)
                            changeScreen(f);
                        super.onFragmentCreated(fm, f, savedInstanceState);
                    }
                };
            ((AppCompatActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, true);
        } else if (activity instanceof FragmentActivity) {
            if (lifecycleCallbacks != null)
                ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
            if (lifecycleCallbacks == null)
                lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

                    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                        if (isShowads)
                            changeScreen(f);

                        super.onFragmentCreated(fm, f, savedInstanceState);
                    }
                };
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, true);
        }
    }

    /**
     * Entry point; stores the listener, activity, screen map and ads flag that the rest of the
     * class reads.
     */
    public static void start(final Activity activity, String flurry, HashMap<String, String> listParams, boolean isShow, AdsUtilListener adsUtilListener) {
        mAdsUtilListener = adsUtilListener;
        mCurrentActivity = activity;
        mParamList = listParams;
        isShowads = isShow;
        Log.d(TAG, "1");
        // Key "a" in "pref_a" is written true when ads are off; showDialog reads it and returns
        // early.
        if (!isShow)
            AdsController.setBuy(activity, "a", true);
        else
            AdsController.setBuy(activity, "a", false);
        AdSettings.addTestDevice(hased_id);

        // With no network AdCenter is not started at all, and the dialog is closed.
        if (isNetworkAvailable(mCurrentActivity)) {


            {
                // When showDialogMain already put the dialog up, it is kept unless ads are off.
                if (!isShowMain) {
                    if (isShowads) {
                        if (mDialog != null && !mDialog.isShowing())
                            showDialog(mCurrentActivity);
                        else
                            showDialog(mCurrentActivity);
                    } else dismissDialog();
                } else {
                    if (!isShowads) dismissDialog();
                }


                Log.d(TAG, "2");
                initAdsNetwork(activity, flurry);
                // Reset so that the next start builds a fresh dialog.
                isShowMain = false;
            }


        } else {
            Log.d(TAG, "Dissmissdialog 222222222222222222222222222222");
            dismissDialog();
        }
    }

    /**
     * Does nothing while the placement is already loading. Otherwise it shows the dialog, marks
     * the key run and load-and-run, shows it at once if cached or else asks AdCenter to load and
     * show, and arms the timeout last.
     */
    public static void loadAndRunads(Activity activity, String run_app) {
        mCurrentActivity = activity;
        if (isShowads && isNetworkAvailable(activity)) {
            if (!isAdsLoading(run_app)) {
                showDialog(activity);
                setRunAds(run_app);
                setAdsLoadAndRun(run_app);
                if (isAdsLoaded(run_app)) showAds(activity, run_app);
                else loadAndShowAds(activity, run_app);
                checkTimeRunning(run_app);

            }
        } else {
            // With ads off or no network, all state for the placement is dropped.
            clear(run_app);
            Log.d(TAG, "Dissmissdialog 333333333333333333333333");
            dismissDialog();
        }
    }

    private static void loadAndShowAds(Activity activity, String run_app) {
        try {
            // The guard keeps a second request from going out while one is cached or pending.
            if (!isAdsLoaded(run_app) && !isAdsLoading(run_app) && isShowads) {
                setAdsLoading(run_app);
                AdCenter.loadAndShow(activity, run_app);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoadAndRun(String run) {
        try {
            if (loadandrunads.indexOf(run) == -1)
                loadandrunads.append(run);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAdsLoadAndRun(String run) {
        return loadandrunads.indexOf(run) != -1;
    }

    private static void deleteLoadAndRunAds(String run) {
        try {
            int id = loadandrunads.indexOf(run);
            if (id < 0) return;
            // Deletes only the first occurrence, the range [id, id + length).
            loadandrunads.delete(id, run.length() + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks the key to run first so a later onLoaded shows it. Then it shows if cached and online;
     * resets after an earlier error so the next call can retry; shows the dialog and arms the
     * timeout while loading; otherwise resets and closes the dialog without starting a load, so
     * loadAds must come first.
     */
    public static void runAds(Activity activity, String paramString) {
        mCurrentActivity = activity;
        setRunAds(paramString);
        Log.d(TAG, "start runAds " + isAdsLoaded(paramString) + " " + isAdsLoading(paramString) + " " + activity.toString());
        if (isAdsLoaded(paramString) && isShowads && isNetworkAvailable(activity)) {
            showAds(activity, paramString);
            Log.d(TAG, "runAds ok");
        } else if (isAdsError(paramString)) {
            clear(paramString);
            dismissDialog();
        } else if (isAdsLoading(paramString) && isNetworkAvailable(activity)) {
            checkTimeRunning(paramString);
            if (isNetworkAvailable(activity) && isShowads) {
                Log.d(TAG, "loading now");
                showDialog(activity);
            }
        } else {
            clear(paramString);
            Log.d(TAG, "Dissmissdialog 222222222222222222222222222222");
            dismissDialog();
        }
    }

    /**
     * Reads key keyName from preference file "pref_a" and returns false when the key is absent.
     */
    private static boolean isBuy(Context context, String keyName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(keyName, false);
    }

    private static void setBuy(Context context, String p, boolean value) {
        SharedPreferences pre = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        edit.putBoolean(p, value);
        // apply writes to disk in the background; the in-memory value is visible to the next read
        // at once.
        edit.apply();
    }


    /**
     * Only true does anything: it wipes the load state, disables ads in AdCenter and stores the
     * flag that showDialog checks. Passing false changes nothing.
     */
    public static void setBilling(Context context, boolean isBuy) {
        if (isBuy) {
            clearAll();
            AdCenter.setEnableAds(false);
            setBuy(context, "a", isBuy);
        }
    }

    public static void showDialogMain(Activity activity) {
        isShowMain = true;
        showDialog(activity);
    }

    /**
     * Returns without a dialog for a finishing activity or when flag "a" is set. Any earlier
     * dialog is cancelled and replaced, the layout is built in code, and show is posted to the UI
     * thread.
     */
    private static void showDialog(Activity activity) {

        Log.d(TAG, "showDialog 1" + activity.isFinishing());
        if (activity == null) return;
        if (activity.isFinishing()) return;
        try {
            if (AdsController.isBuy(activity, "a")) return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mDialog != null) {
                mDialog.cancel();
                mDialog.dismiss();
                mDialog = null;
                Log.d(TAG, "showDialog remove");
            }
            Log.d(TAG, "showDialog 2");

            DisplayMetrics metrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mDialog = new Dialog(activity);
            // no title bar
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final RelativeLayout rltContent = new RelativeLayout(activity);

            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#EFF0F1"));
            gd.setCornerRadius(10);
            gd.setStroke(2, Color.WHITE);
            rltContent.setBackground(gd);
            mDialog.setContentView(rltContent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(mDialog.getWindow().getAttributes());
            // The window is sized from the screen size, e.g. 1080x2340 pixels gives 1047x2106
            // after the int cast.
            lp.width = (int) (metrics.widthPixels * 0.97);
            lp.height = (int) (metrics.heightPixels * 0.9);
            mDialog.getWindow().setAttributes(lp);
            // A transparent window background lets the rounded GradientDrawable corners show
            // through.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().setLayout((int) (metrics.widthPixels * 0.97), (int) (metrics.heightPixels * 0.9));
            //ProgressBar
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 150);
            // -1 is RelativeLayout.TRUE for rules that take no anchor.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            ProgressBar bar = new ProgressBar(activity);
            // The bar needs an id so the TextView below can be placed BELOW it;
            // View.generateViewId exists from API 17, and ViewCompat covers older versions.
            if (Build.VERSION.SDK_INT >= 17) {
                bar.setId(View.generateViewId());
            } else {
                bar.setId(ViewCompat.generateViewId());
            }

            bar.setLayoutParams(params);
            rltContent.addView(bar);
            //TextView
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            params.addRule(RelativeLayout.BELOW, bar.getId());
            TextView txtDes = new TextView(activity);
            txtDes.setText("Ads Loading...");
            txtDes.setLayoutParams(params);
            rltContent.addView(txtDes);

            // turn off outside clicks
            mDialog.setCanceledOnTouchOutside(false);
            // runOnUiThread runs at once on the UI thread and posts from any other thread.
            activity.runOnUiThread(new Runnable() {
                @Override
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
     * Acts only when a dialog is showing. Any earlier DismissTask is cancelled, and the dismiss
     * itself runs in onPostExecute on the main thread, whatever thread called this.
     */
    private static void dismissDialog() {
        Log.d(TAG, "DissmissDialog 1");
        if (mDialog != null && mDialog.isShowing()) {
            if (mDismissTask != null) {
                if (!mDismissTask.isCancelled()) mDismissTask.cancel(true);
                mDismissTask = null;
            }
            Log.d(TAG, "DissmissDialog 2");
            mDismissTask = new DismissTask();
            mDismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Does no background work; it only hands the dismiss to the main thread through onPostExecute.
     */
    private static class DismissTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void[] voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Log.d(TAG, "DissmissDialog 3 " + mCurrentActivity.toString());
                // Checked again because the dialog may have been replaced or closed between
                // scheduling and running.
                if (mDialog != null && mDialog.isShowing()) {
                    Log.d(TAG, "DissmissDialog 4 ");
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A placement already marked as showing, a missing or finishing activity, or ads being off
     * resets the placement and closes the dialog. Otherwise AdCenter shows it and the showing mark
     * stays until onDismissed or onError clears it.
     */
    private static void showAds(Activity activity, String param) {
        Log.d(TAG, "sho ads 1 " + isAdsShowing(param));
        if (isAdsShowing(param) || activity == null || activity.isFinishing() || !isShowads) {
            clear(param);
            Log.d(TAG, "Dissmissdialog 111111111");
            dismissDialog();
            return;
        }
        Log.d(TAG, "sho ads 2");
        AdCenter.showAds(activity, param);
        setAdsShowing(param);


    }

    /**
     * Preloads without showing; skipped when the ad is cached or pending, ads are off, or there is
     * no network.
     */
    public static void loadAds(Activity activity, String param) {
        try {
            Log.d(TAG, "start loadAds " + isAdsLoaded(param) + isAdsLoading(param));
            if (!isAdsLoaded(param) && !isAdsLoading(param) && isShowads && isNetworkAvailable(activity)) {
                setAdsLoading(param);
                AdCenter.loadAds(activity, param);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other set methods, it appends the key only if a substring search does not already
     * find it.
     */
    private static void setRunAds(String s) {
        try {
            if (runAds.indexOf(s) == -1) runAds.append(s);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void setAdsLoaded(String admob) {
        try {
            if (adsLoaded.indexOf(admob) == -1) adsLoaded.append(admob);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsError(String admob) {
        try {
            if (adsError.indexOf(admob) == -1) adsError.append(admob);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsShowing(String admob) {
        try {
            if (adsShowed.indexOf(admob) == -1) adsShowed.append(admob);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoading(String admob) {
        if (adsLoading.indexOf(admob) == -1) adsLoading.append(admob);
    }

    private static boolean isAdsLoaded(String param) {
        return adsLoaded.indexOf(param) != -1;
    }

    private static boolean isAdsError(String param) {
        try {
            return adsError.indexOf(param) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isAdsLoading(String param) {
        return adsLoading.indexOf(param) != -1;
    }

    private static boolean isRunAds(String param) {
        return runAds.indexOf(param) != -1;
    }

    private static void deleteAdsLoaded(String admob) {
        try {
            int id = adsLoaded.indexOf(admob);
            if (id < 0) return;
            adsLoaded.delete(id, admob.length() + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteRunAds(String admob) {
        try {
            int id = runAds.indexOf(admob);
            if (id < 0) return;
            runAds.delete(id, admob.length() + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one timeout exists at a time, so arming one cancels any pending timeout. The startup
     * placement waits 10000 ms and every other placement 8000 ms.
     */
    private static void checkTimeRunning(String params) {
        try {
            if (handler != null && mRunnable != null) {
                handler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            int milisecond = 8000;
            if (params.equals(pra)) milisecond = 10000;
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mCurrentActivity != null) {
                        // For the startup placement only the run mark is dropped, so a late
                        // onLoaded caches the ad without showing it.
                        if (isRunAds(params) && !isAdsLoaded(pra) && params.equals(pra)) {
                            Log.d(TAG, "Timeout1: " + params);
                            deleteRunAds(params);
                            dismissDialog();
                            if (!isRunAdsFirst) {
                                isRunAdsFirst = true;
                            }

                        } else {
                            // Any other placement still waiting to run is fully reset; a late
                            // onLoaded then caches it without showing it.
                            if (isRunAds(params) && !isAdsLoaded(params)) {
                                Log.d(TAG, "Timeout2: " + params);
                                clear(params);
                                dismissDialog();
                            }
                        }
                    }
                }
            };

            if (handler != null) handler.postDelayed(mRunnable, milisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empties the loaded, error, loading and run buffers.
     */
    private static void clearAll() {
        try {
            if (adsLoaded != null) adsLoaded.setLength(0);
            if (adsError != null) adsError.setLength(0);
            if (adsLoading != null) adsLoading.setLength(0);
            if (runAds != null) runAds.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the key from all six state buffers, returning the placement to its untouched state.
     */
    private static void clear(String param) {
        deleteAdsLoaded(param);
        deleteAdsError(param);
        deleteAdsLoading(param);
        deleteAdsShowing(param);
        deleteRunAds(param);
        deleteLoadAndRunAds(param);
    }

    private static void deleteAdsShowing(String admob) {
        try {
            int id = adsShowed.indexOf(admob);
            if (id < 0) return;
            adsShowed.delete(id, admob.length() + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsError(String admob) {
        try {
            int id = adsError.indexOf(admob);
            if (id < 0) return;
            adsError.delete(id, admob.length() + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsLoading(String admob) {
        try {
            int id = adsLoading.indexOf(admob);
            if (id < 0) return;
            adsLoading.delete(id, admob.length() + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAdsShowing(String param) {
        return adsShowed.indexOf(param) != -1;
    }

    /**
     * True only when the active network exists and is connected; a missing ConnectivityManager
     * gives false.
     */
    private static boolean isNetworkAvailable(Context activity) {

        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetwork = null;
        if (conMgr != null)
            mNetwork = conMgr.getActiveNetworkInfo();
        return (mNetwork != null && mNetwork.isConnected());
    }

    /**
     * Receives the current activity and the placement key after an ad is dismissed or fails on the
     * paths in onError that reach it.
     */
    public interface AdsUtilListener {
        void adsFinish(Context context, String location);
    }
}
