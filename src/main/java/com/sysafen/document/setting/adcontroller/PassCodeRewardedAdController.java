/*
 * Wraps a rewarded ad for the passcode flow and keeps whether a reward was earned in a private
 * preferences file, so the result outlives the object. Construction opens the preferences and,
 * when a listener is given, schedules OnRewardedAvailable on the main thread 100 ms later. A
 * one-shot timer subscription serves as a load timeout, and cancelRewardedAd tears it down. The
 * listener field is package-private so PassCodeRewardedAdClosedHandler can reach it.
 */
package com.sysafen.document.setting.adcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.polink.PoAdvertisementGroupInfo;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PassCodeRewardedAdController {
    private static String TAG = "PassCodeRewardedAdController";

    /**
     * 1000 * 60 = 60,000 ms, so the load timeout fires after one minute.
     */
    private static final int AD_LOAD_TIMEOUT_MILLIE_SEC = 1000 * 60;

    //AD
    private Context mContext;
    /**
     * Opened once in the constructor; the key ad_rewarded_passcode holds whether a reward was
     * earned.
     */
    private SharedPreferences mPref;
    private PoAdvertisementGroupInfo mAdvertisementGroupInfo;
    /**
     * Package-private so that PassCodeRewardedAdClosedHandler can call the listener.
     */
    OnRewardedAdListener mOnRewardedAdListener;
    private boolean mIsRewarded;

    //TimeOutObserver
    private Subscription mTimeoutSubscription;


    public interface OnRewardedAdListener {
        void OnRewardedAvailable();
        void OnRewardedLoad();
        void OnRewardedLoadFail(POAdvertisementDefine.AdErrorResult adErrorResult);
        void OnRewardedClose();
        void OnRewardedSuccess();

    }

    public PassCodeRewardedAdController(Context context, OnRewardedAdListener pListener) {
        mContext = context;

        // MODE_PRIVATE limits the file to this app.
        mPref = mContext.getSharedPreferences("ad_rewarded_passcode_pref", Activity.MODE_PRIVATE);
        mOnRewardedAdListener = pListener;
        instanceRewardedAdLoader();

        if (mOnRewardedAdListener != null) {
            // The availability callback arrives on the main thread about 100 ms later, not from
            // inside the constructor, so the caller has already stored the returned controller.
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
        // Requests count as possible only once group info has been assigned; while it is null this
        // returns false.
        return mAdvertisementGroupInfo != null;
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
        Log.d(TAG, "cancelRewardedAd()");
        // The timeout is unsubscribed first so it cannot fire for a request that has just been
        // cancelled.
        cancelAdLoadTimeout();
        mIsRewarded = false;
    }

    public void setRewardedAdSuccess(boolean isRewardedSuccess){
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean("ad_rewarded_passcode", isRewardedSuccess);
        // apply writes to disk in the background, but the new value is visible to
        // isRewardedAdSuccess at once.
        editor.apply();
    }

    public boolean isRewardedAdSuccess(){
        // Returns false when the key has never been written.
        return mPref.getBoolean("ad_rewarded_passcode", false);
    }


    // ===================================
    // TimeOut Part
    //====================================

    private void setAdLoadTimeout() {

        // The subscription is kept so cancelAdLoadTimeout can stop it; the timer emits once after
        // 60 s and is delivered on the main thread.
        mTimeoutSubscription = getTimerObservable(AD_LOAD_TIMEOUT_MILLIE_SEC)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mOnRewardedAdListener != null && mTimeoutSubscription != null && !mTimeoutSubscription.isUnsubscribed()) {
                    }

                    Log.d(TAG, "OnRewardedLoadFail(POAdvertisementDefine.AdErrorResult.NETWORK_ERROR)");
                });

    }

    private void cancelAdLoadTimeout() {
        Log.d(TAG, "cancelAdLoadTimeout() : mTimeoutSubscription " + mTimeoutSubscription);
        // The guard lets repeated calls be harmless, and nulling the field marks that no timeout
        // is pending.
        if (mTimeoutSubscription != null && !mTimeoutSubscription.isUnsubscribed()) {
            mTimeoutSubscription.unsubscribe();
            mTimeoutSubscription = null;
            Log.d(TAG, "cancelAdLoadTimeout - unsubscribe()");
        }
    }

    private Observable<Long> getTimerObservable(int timeoutMilliseconds) {
        // Emits a single 0L after the given delay and then completes.
        return Observable.timer(timeoutMilliseconds, TimeUnit.MILLISECONDS);
    }
}
