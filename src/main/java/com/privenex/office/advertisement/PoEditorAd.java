/*
 * Static-only holder of editor ad state, shared with PoEditorAdInterstitialListener through
 * package-private fields: the activity to finish, the show-on-load flag and the finish-after-close
 * flag. The listener reads and resets these flags when interstitial callbacks arrive. Most queries
 * here return fixed values, and showInterstitialAdWithProgress finishes the given activity
 * directly.
 */
package com.privenex.office.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.privenex.advertisement.loader.PoInterstitialAdLoader;
import com.privenex.common.kinesis.log.ADLogRecorder;
import com.privenex.office.banner.external.EditorAdvertisementListener;
import com.sysafen.document.dialog.DlgNativeADClose;

public class PoEditorAd {

    private static boolean mIsPause;
    private static boolean mIsAdRequestLock;
    /**
     * Package-private so the interstitial listener can read it on close and reset it afterwards.
     */
    static boolean mIsWillFinishAfterAdEnd;
    private static DlgNativeADClose mDlgADClose;
    private static boolean mIsShouldAdRewardedDialog;

    public PoEditorAd() {
        // Throwing here blocks instances even through reflection, so all use goes through the
        // static members.
        throw new AssertionError();
    }


    public static void setActivityPause(boolean pause) {
        mIsPause = pause;
    }

    public static void setShouldAdRewardedDialog(boolean shouldAdRewardedDialog) {
        mIsShouldAdRewardedDialog = shouldAdRewardedDialog;
    }

    public static boolean isShouldAdRewardedDialog() {
        // Returns false whatever setShouldAdRewardedDialog stored.
        return false;
    }

    public static void setAdRequestLock(boolean isAdRequestLock) {
        mIsAdRequestLock = isAdRequestLock;
    }

    public static void startRefresh(boolean isRequestImmediately) {

    }

    public static void cancelRefresh() {

    }

    public static boolean isRemainAdFreeTime() {
        return false;
    }

    public static void requestAd() {

    }

    public static boolean isAdDoNotShowUser() {
        return false;
    }

    public static void clearData() {

    }

    public static void initScheduler() {

    }

    public static void initBannerAdv(Context context, EditorAdvertisementListener listener) {

    }

    public static void createADCloseDlg(Activity act) {

    }

    public static boolean showADCloseDlg(final Activity act) {
        return false;
    }

    private static void onCloseDlgResult(final Activity act, boolean isCheck, boolean positive, boolean isTablet, int adtype) {

    }

    private static void onCloseDlgDismiss(Activity act, DialogInterface dialog) {

    }


    private static void finishActivityAfterDlg(final Activity act) {

    }

    public static int getCloseButtonLayout(Context context) {
        // All three layout getters return 30 and ignore the context.
        return 30;
    }

    public static int getAdLayout(Context context) {
        return 30;
    }

    public static int getAdFreeLayout(Context context) {
        return 30;
    }


    public interface InterstitialAdResultListener {
        void onInterstitialAdClosed(boolean shouldFinishActivity);
    }

    /**
     * The listener finishes this activity on ad close when the finish flag is set, then clears it.
     */
    static Activity mContext;
    /**
     * When true, the listener shows the ad as soon as it loads, then resets this to false.
     */
    static boolean misInterAdShowImmediately;

    static void onInterstitialProgressDone() {

    }

    public static void loadInterstitialAd(Activity activity, boolean showImmediately,
                                          PoEditorAd.InterstitialAdResultListener listener) {

    }

    public static void showInterstitialAdWithProgress(Activity activity, boolean immediateFinishActivity,
                                                      boolean showImmediately,
                                                      ADLogRecorder.AdCategoryDetail adCategoryDetail) {
        // Finishes the activity at once; the flags and the ad category have no effect.
        activity.finish();
    }

    static PoInterstitialAdLoader getInterstitialAdLoader() {

        // A null result makes the listener skip its reload branch.
        return null;
    }

}
