/*
 * Decides what leaving the main screen does, using a counter stored as NUMER_COUNT_MAIN in
 * SharedPreferences named after the package. countMainToExitApp advances the counter, and
 * showBackAdsExitApp reads its parity to choose between finishing, showing an exit ad, or showing
 * the exit dialog.
 */
package com.sysafen.sub.action;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sysafen.sub.dialog.DialogBackApp;
import com.sysafen.sub.init.AdsUtilV3;
import com.sysafen.sub.init.LeoVirgo;
import com.sysafen.sub.utils.PreferencesUtils;

public class ShowBackAdsExitApp {

    public static void showBackAdsExitApp(Activity activity) {
        // Owners of either product, and offline users, always get the exit dialog. Online
        // non-purchasers finish directly on an even count. On an odd count they see the
        // "back_ads_exit" ad if it is preloaded, or the dialog otherwise. For example, a count of
        // 3 shows the ad.
        if (PreferencesUtils.isPurchaseApp(activity) || PreferencesUtils.isPurchaseRemoveAds(activity)) {
            DialogBackApp.showDialog(activity);
        } else {
            if (LeoVirgo.isNetworkConnected(activity)) {
                int count = getCountMain(activity);
                if (count % 2 == 0) {
                    activity.finish();
                } else {
                    if (AdsUtilV3.isLoadedBackExitAds) {
                        AdsUtilV3.showAds(activity,"back_ads_exit");
                    }  else {
                        DialogBackApp.showDialog(activity);
                    }
                }
            } else {
                DialogBackApp.showDialog(activity);
            }
        }

    }

    public static int getCountMain(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getInt("NUMER_COUNT_MAIN", 0);
    }

    public static void setCountMain(Activity activity, int i) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt("NUMER_COUNT_MAIN", i);
        editor.commit();
    }

    public static void countMainToExitApp(Activity activity) {
        int count = getCountMain(activity);
        Log.e("Count: ", count + "");
        // The counter runs 0, 1, 2, 3, 4, 5 and then resets to 0. commit writes synchronously
        // before returning.
        if (count < 5) {
            count++;
            setCountMain(activity, count);
        } else {
            Log.e("Count: ", count + "else");
            setCountMain(activity,0);
        }
    }
}
