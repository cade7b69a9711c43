/*
 * Gates PDF export behind a rewarded ad with a daily view cap kept in a private SharedPreferences
 * file. The status query checks network first, then the stored daily count against the cap, then
 * whether a request is in flight. Checking the cap first zeroes the count if the last show fell on
 * another calendar day. After a reward, increasePdfExportSuccessCount clears the stored reward
 * flag and bumps the count and the last show time, so the next status query sees the new total.
 * cancelRewardedAd stops any pending timer and clears the requesting flag.
 */
package com.privenex.office.advertisement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.util.DeviceUtil;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PdfExportRewardedAdController {

    /**
     * Timer delay for setAdLoadTimeout in milliseconds: 30000 ms is 30 seconds.
     */
    private static final int AD_LOAD_TIMEOUT_MILLIE_SEC = 30000;

    public interface OnPdfExportRewardedAdListener {
        void OnPdfExportRewardedLoad();
        void OnPdfExportRewardedAvailable();
        void OnPdfExportRewardedSuccess();
        void OnPdfExportRewardedLoadFail(POAdvertisementDefine.AdErrorResult errorResult);
    }

    public enum PdfExportRewardStatus {
        AVAILABLE_LOAD_REWARD_AD,
        CURRENT_LOADING_REWARD_AD,
        AD_NO_FILL_REWARD_ERROR,
        EXCEED_AD_SHOW_COUNT,
        NOT_NETWORK_AVAILABLE,
        AVAILABLE_SHOW_REWARD_AD
    }

    private PoAdvertisementGroupInfo mAdvertisementGroupInfo;

    private SharedPreferences mPref;
    /**
     * Daily cap compared with the stored count; it stays 0 unless group info exists in the
     * constructor, and with a cap of 0 a stored count of 0 already counts as exceeded (0 >= 0).
     */
    private int mRewardedAdMaxShowCount;
    private boolean mIsRequestAdCanceled;

    Context mContext;
    private boolean mISRequestingAD;
    OnPdfExportRewardedAdListener mOnPdfExportRewardedAdListener;
    private Subscription mTimeoutSubscription;

    public PdfExportRewardedAdController(Context context, OnPdfExportRewardedAdListener listener) {
        mContext = context;
        // This file holds the daily count, the last show time and the reward flag.
        mPref = mContext.getSharedPreferences("ad_rewarded_pdf_export_pref", Context.MODE_PRIVATE);

        mOnPdfExportRewardedAdListener = listener;
        instanceRewardedAdLoader();

        // 광고 그룹 정보가 있을 때만 최대 노출 횟수를 설정하고 사용 가능을 알림
        if (mAdvertisementGroupInfo != null) {
            // The cap comes from the group info's count.
            mRewardedAdMaxShowCount = mAdvertisementGroupInfo.count;
            if (mOnPdfExportRewardedAdListener != null) {
                mOnPdfExportRewardedAdListener.OnPdfExportRewardedAvailable();
            }
        }
    }

    public void setOnPdfExportRewardedAdListener(OnPdfExportRewardedAdListener listener) {
        mOnPdfExportRewardedAdListener = listener;
    }

    // Ad 정책정의
    public PdfExportRewardStatus getRewardedAdForPdfExportStatus() {

        // 1. 네트워크 연결이 불가능한 상태
        if (DeviceUtil.isNetworkEnable(mContext) == false) {
            // Checks run in this order, so with no network the answer is NOT_NETWORK_AVAILABLE
            // even when the cap is also reached.
            return PdfExportRewardStatus.NOT_NETWORK_AVAILABLE;
        }

        // 2. 리워드 광고 확인 횟수를 초과 했을 경우
        if (isExceedAdShowCount()) {
            // The cap check may write to preferences: it zeroes the count when the last show was
            // on another day, so a status query is not read-only.
            return PdfExportRewardStatus.EXCEED_AD_SHOW_COUNT;
        }

        // 3. 리워드 광고를 요청 중이 아닌 경우
        if (mISRequestingAD == false) {
            return PdfExportRewardStatus.AVAILABLE_LOAD_REWARD_AD;
        }

        // 4. 리워드 광고를 로드하고 있는 경우
        if(mISRequestingAD == true) {
            return PdfExportRewardStatus.CURRENT_LOADING_REWARD_AD;
        }

        // 5. 리워드 광고 사용이 가능한 경우 ( 구조상 이 위치면 모두 가능상태 )
        return PdfExportRewardStatus.AVAILABLE_SHOW_REWARD_AD;
    }

    // 1회 리워드 광고 가능한 상태 확인.
    public boolean isAvailableRequestRewardedAd() {
        // True exactly when group info has been set.
        return !(mAdvertisementGroupInfo == null);
    }

    public void increasePdfExportSuccessCount() {
        // The flag is cleared with a blocking commit before the count changes, so a later
        // isObtainAdRewarded returns false and the closed handler will not report success again.
        setIsObtainADRewarded(false);

        int pdfExportCount = mPref.getInt("ad_rewarded_current_daily_show_count", 0);
        SharedPreferences.Editor editor = mPref.edit();
        // The pre-increment stores the new value, e.g. a stored 2 becomes 3; apply writes to disk
        // later but updates the in-memory values at once.
        editor.putInt("ad_rewarded_current_daily_show_count", ++pdfExportCount);
        editor.putLong("ad_rewarded_last_show_time", System.currentTimeMillis());
        editor.apply();
    }

    private void instanceRewardedAdLoader() {

    }


    public boolean isObtainAdRewarded() {
        // Defaults to false when the key has never been written.
        return mPref.getBoolean("ad_is_obtain_rewarded_pdf_export", false);
    }

    @SuppressLint("CommitPrefEdits")
    private void setIsObtainADRewarded(boolean isObtainAdRewarded) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putBoolean("ad_is_obtain_rewarded_pdf_export", isObtainAdRewarded);
        edit.commit();
    }

    private void setAdLoadTimeout() {
        // The timer emits once on RxJava's computation scheduler, and the result is delivered on
        // the main thread; the subscription is kept so cancelAdLoadTimeout can unsubscribe it.
        mTimeoutSubscription = getTimerObservable(AD_LOAD_TIMEOUT_MILLIE_SEC)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick->{
                    if(mOnPdfExportRewardedAdListener != null) {
                    }
                });
    }

    private void cancelAdLoadTimeout() {
        if (mTimeoutSubscription != null && !mTimeoutSubscription.isUnsubscribed()) {
            mTimeoutSubscription.unsubscribe();
        }
        // Nulled so that a second cancel does nothing.
        mTimeoutSubscription = null;
    }

    private Observable<Long> getTimerObservable(int millieSeconds) {
        return Observable.timer(millieSeconds, TimeUnit.MILLISECONDS);
    }

    private boolean isExceedAdShowCount() {
        resetAdShowCountIfSpendDays();

        int pdfExportCount = mPref.getInt("ad_rewarded_current_daily_show_count", 0);
        // With a count of 3 and a cap of 3 this returns true, and the status becomes
        // EXCEED_AD_SHOW_COUNT.
        return pdfExportCount >= mRewardedAdMaxShowCount;
    }

    @SuppressLint("CommitPrefEdits")
    private void resetAdShowCountIfSpendDays() {
        // With no stored time, the default 0 is the epoch, which is never today, so the first
        // check sets the count to 0.
        long lastShowTime = mPref.getLong("ad_rewarded_last_show_time", 0);
        long now = System.currentTimeMillis();
        Calendar lastShow = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        lastShow.setTimeInMillis(lastShowTime);
        today.setTimeInMillis(now);

        // 하루 지났다면 광고 보여준 횟수 초기화
        if (lastShow.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                || lastShow.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
            // Both the year and the day of year are compared in the device's default time zone, so
            // the same day of year in a different year still resets the count.
            SharedPreferences.Editor edit = mPref.edit();
            edit.putInt("ad_rewarded_current_daily_show_count", 0);
            edit.commit();
        }
    }

    public void cancelRewardedAd() {
        cancelAdLoadTimeout();
        // Clearing the requesting flag makes the next status AVAILABLE_LOAD_REWARD_AD once the
        // network and cap checks pass.
        mIsRequestAdCanceled = true;
        mISRequestingAD = false;
    }

    public void loadPdfExportRewardAd() {
    }


    public void showRewardedAd() {
    }
}
