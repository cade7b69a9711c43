/*
 * Starts the ad layer through Data.init and tracks the foreground activity so ad callbacks have
 * somewhere to act. The interstitial listener branches on the placement string passed as logo. A
 * dismissal reloads ads and opens follow-up dialogs or navigation. Loading and failing the
 * start_app placement both move on to the main screen, so startup never waits on an ad.
 * Registering for lifecycle callbacks keeps currentActivity on the last resumed activity.
 */
package com.sysafen.sub.document.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.privenex.office.common.UxOfficeLogBase;
import com.sysafen.OfficeApplication;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.sub.document.callback.iBanner;
import com.sysafen.sub.document.callback.iIntertial;
import com.sysafen.sub.document.object.IntertialAds;
import com.sysafen.sub.document.ui.dialog.RateDialog;
import com.sysafen.sub.document.utils.BackAdsUtils;
import com.sysafen.sub.document.utils.CountShowRemoveAds;

public class OfficeStart implements Application.ActivityLifecycleCallbacks {
    /**
     * Set on every resume and cleared when that activity is destroyed, so it may be null.
     */
    public static Activity currentActivity;


    public void start(Activity activity) {

        Data.init(activity, "YOUR_API_KEY", new iIntertial() {
            @Override
            public void onAdDismiss(String logo,String key) {
                // Reloads using the foreground activity rather than the one passed to start, which
                // may have been destroyed by then.
                if (currentActivity != null) {
                    Data.loadAds(currentActivity);
                }
                Log.d(Data.MY_TAG, "onAdDismiss:"+logo+" "+key);
                IntertialAds.param_current="";
                // logo must be non-null because equals is called on it; the four checks are
                // independent and at most one string can match.
                if (logo.equals("read_file_document")){
                    Log.d(Data.MY_TAG, "show dialog purchase: "+logo+" " );
                    CountShowRemoveAds.showPurchaseDialog(UxOfficeLogBase.getInstance());
                }
                if (logo.equals("back_ads_exit")){
                    BackAdsUtils.funBackBoosterToMain(ActNHome.getInstance());
                }
                if (logo.equals("back_ads")){
                    CountShowRemoveAds.showDialogDiscountMain(ActNHome.getInstance());
                    RateDialog.showDialogRateBack(ActNHome.getInstance());
                }
                if (logo.equals("start_app")){
                    CountShowRemoveAds.showDialogDiscountMainStart(ActNHome.getInstance());

                }
            }

            @Override
            public void onAdLoaded(String logo,String key) {
                // Set for every placement, not only start_app.
                Data.isLoadedStartApp=true;
                Log.d(Data.MY_TAG, "onAdLoaded:"+logo+" "+key );
                if (logo.equals("start_app")){
                    Data.intentToMain();
                }
            }

            @Override
            public void onAdOpened(String logo, String key) {
                Data.dismissDialog();

                Log.d(Data.MY_TAG, "onAdOpened:"+logo+" "+key);
            }

            @Override
            public void onAdFailed(String logo, String key) {
                // A failure on any placement clears the start-app loaded flag and dismisses the
                // dialog. start_app then continues to the main screen exactly as on success.
                Data.isLoadedStartApp=false;
                Data.dismissDialog();
                Activity activity = currentActivity;

                Log.d(Data.MY_TAG, "onAdFailed:"+logo+" "+key);
                if (logo.equals("start_app")){
                    Data.intentToMain();
                }
            }

        }, new iBanner() {
            // Banner events are accepted and ignored.
            @Override
            public void onAdBannerClicked(String logo, String key) {

            }

            @Override
            public void onAdBannerOpened(String logo, String key) {

            }

            @Override
            public void onAdBannerLoaded(String logo, String key) {

            }

            @Override
            public void onAdBannerFailed(String logo, String key) {

            }
        });
        // Without an application context nothing is registered, currentActivity is never set, and
        // dismissals skip the reload.
        if (OfficeApplication.getAppContext() != null) {
            OfficeApplication.getAppContext().registerActivityLifecycleCallbacks(this);
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if the destroyed activity is still current: if B resumes after A and A is
        // destroyed later, currentActivity stays B.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
