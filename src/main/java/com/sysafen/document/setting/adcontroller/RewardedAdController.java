/*
 * Drives a general rewarded ad with a 30 s load timeout and, unlike the passcode controller,
 * stores nothing in preferences. Its reward and cancel flags and its timer helpers are
 * package-private so that RewardedAdResultHandler can read and update them while turning ad
 * results into OnRewardedAdListener calls. Construction schedules OnRewardedAvailable on the main
 * thread 100 ms later when a listener is given, and cancelRewardedAd stops the timeout and marks
 * the request cancelled.
 */
package com.sysafen.document.setting.adcontroller;

import android.content.Context;
import android.util.Log;

import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.polink.PoAdvertisementGroupInfo;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RewardedAdController {
    private static String TAG = "RewardedAdController";

    /**
     * 1000 * 30 = 30,000 ms, so the timeout here is half the passcode controller's.
     */
    private static final int AD_LOAD_TIMEOUT_MILLIE_SEC = 1000 * 30;

    //AD
    private Context mContext;
    private PoAdvertisementGroupInfo mAdvertisementGroupInfo;
    OnRewardedAdListener mOnRewardedAdListener;
    /**
     * Set by RewardedAdResultHandler.onRewarded and cleared by cancelRewardedAd;
     * onRewardedAdClosed reads it to decide whether to announce availability again.
     */
    boolean mIsRewarded;
    /**
     * Once true, RewardedAdResultHandler.onLoadRewardedAd no longer forwards OnRewardedLoad.
     */
    boolean mIsRequestAdCanceled;

    //TimeOutObserver
    private Subscription mTimeoutSubscription;

    public interface OnRewardedAdListener {
        void OnRewardedAvailable();
        void OnRewardedLoad();
        void OnRewardedLoadFail(POAdvertisementDefine.AdErrorResult adErrorResult);
        void OnRewardedClose();
        void OnRewardedSuccess();
    }

    public RewardedAdController(Context context, OnRewardedAdListener pListener) {
        mContext = context;
        mOnRewardedAdListener = pListener;

        instanceRewardedAdLoader();

        if (mOnRewardedAdListener != null) {
            // Delivered on the main thread after 100 ms, after the constructor has returned.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> mOnRewardedAdListener.OnRewardedAvailable());
        }
    }

    /*=================================
            Ad Preloading Part
     =================================*/

    public void loadRewardAd() {
        /**
         * if need to Add some code
         */
    }

    private void instanceRewardedAdLoader() {
        /**
         * if need to Add some code
         */
    }

    public boolean isAvailableRequestRewardedAd() {
        return (mAdvertisementGroupInfo != null);
    }

    /*=================================
            Ad Showing Part
    =================================*/

    public boolean isAvailableAdShow(){
        return false;
    }

    public void showRewardedAd(){
        /**
         * if need to Add some code
         */
    }

    public void cancelRewardedAd() {
        cancelAdLoadTimeout();
        // The timeout is stopped before the flags change, so no timeout callback follows a cancel.
        mIsRequestAdCanceled = true;
        mIsRewarded = false;
    }

    public void showNetworkErrorDlg(){
        Observable.timer(1, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mOnRewardedAdListener != null) {
                    }
                });
    }

    // ===================================
    // TimeOut Part
    //====================================

    private void setAdLoadTimeout() {

        // Stored so cancelAdLoadTimeout, which the result handler calls after every load, failure
        // or reward, can stop it.
        mTimeoutSubscription = getTimerObservable(AD_LOAD_TIMEOUT_MILLIE_SEC)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mOnRewardedAdListener != null && mTimeoutSubscription != null && !mTimeoutSubscription.isUnsubscribed()) {
                    }

                    Log.d(TAG, "OnRewardedLoadFail(POAdvertisementDefine.AdErrorResult.NETWORK_ERROR)");
                });

    }

    /**
     * Package-private and final so RewardedAdResultHandler can end the timeout directly.
     */
    final void cancelAdLoadTimeout() {
        Log.d(TAG, "cancelAdLoadTimeout() : mTimeoutSubscription " + mTimeoutSubscription);
        if (mTimeoutSubscription != null && !mTimeoutSubscription.isUnsubscribed()) {
            mTimeoutSubscription.unsubscribe();
            mTimeoutSubscription = null;
            Log.d(TAG, "cancelAdLoadTimeout - unsubscribe()");
        }
    }

    /**
     * Shared with RewardedAdResultHandler, which uses it for its 100 ms close delay.
     */
    final Observable<Long> getTimerObservable(int timeoutMilliseconds) {
        return Observable.timer(timeoutMilliseconds, TimeUnit.MILLISECONDS);
    }
}
