/*
 * Shows a dialog that offers to remove ads for a while in return for watching a rewarded ad, or to
 * open the ad-free purchase screen, and drives that ad through callbacks from the
 * RewardedAdController it creates and listens to. Three flags are shared between the dialog's
 * click handler and those callbacks: ad loaded, load requested, and show pending. Tapping "watch"
 * before the ad is ready sets the pending flag, and OnRewardedLoad then shows the ad. A granted
 * reward records the removal time for the current ad kind and tells the registered listener.
 */
package com.sysafen.document.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.dialog.DlgRewardAdFree;
import com.sysafen.document.setting.adcontroller.RewardedAdController;
import com.sysafen.document.setting.newpayment.ActPoNewPaymentAdFree;
import com.officedocument.word.docx.document.viewer.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RewardedAdFreeController implements RewardedAdController.OnRewardedAdListener{

    private final String TAG = RewardedAdFreeController.class.getSimpleName();

    private final Context mContext;
    private RewardedAdController mRewardedAdController;
    private ProgressDialog mRewardedAdLoadingDlg;
    private DlgRewardAdFree mDlgRewardAdFree;
    /**
     * Set by OnRewardedLoad and cleared by OnRewardedClose, so after a close the next watch
     * request loads a fresh ad.
     */
    private boolean misLoadRewaredAd;
    /**
     * True from OnRewardedAvailable until the load succeeds, fails, or the ad is closed.
     */
    private boolean misRequestingRewared;
    /**
     * Pending-show flag: when it is true at OnRewardedLoad, the ad is shown as soon as it finishes
     * loading.
     */
    private boolean misReversedShow;

    /**
     * Must be set before the dialog's close choice fires, because that path calls it without
     * checking it first.
     */
    private RewardedAdFreeListener mRewardedAdFreeListener;

    public RewardedAdFreeController(Context context) {
        mContext = context;
        mRewardedAdController = new RewardedAdController(mContext, this);
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public RewardedAdFreeController setRewardedAdFreeListener(RewardedAdFreeListener listener) {
        mRewardedAdFreeListener = listener;
        return this;
   }

    public interface RewardedAdFreeListener {
        void onRewardedSuccess();
        void onClosedRewardedDlg(boolean isNotShowCheck);
    }

    public boolean isShowRewardAdDialog() {
        return mRewardedAdController.isAvailableRequestRewardedAd();
    }

    public boolean isShowing() {
        return mDlgRewardAdFree != null && mDlgRewardAdFree.isShowing();
    }

    public void showRewardAdRemoveDialog(Activity activity, boolean isNoShowAgain) {
        // With isNoShowAgain, a stored "do not show again" choice suppresses the dialog entirely.
        if (isNoShowAgain && RewardedAdData.isDoNotShowAgain(activity)) {
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        int adKind = RewardedAdData.getRemoveAdKind(activity);
        // Stored removal time divided by 60 with integer division, or 0 below 60: 150 gives 2, 59
        // gives 0.
        int adRemoveTime = RewardedAdData.getRemoveAdTime(activity) >= 60 ? RewardedAdData.getRemoveAdTime(activity)/60 : 0;
        // No dialog while an earlier reward for this ad kind still has time remaining.
        if (RewardedAdData.remainRemoveAdTime(activity, adKind)) {
            return;
        }

        String title = "";
        // Each known kind (100, 200, 300) picks its own title string; any other kind shows
        // nothing.
        if (adKind == 100) {
            title = String.format(activity.getString(R.string.rewarded_ads_title_inter),adRemoveTime);
        } else if (adKind == 200) {
            title = String.format(activity.getString(R.string.rewarded_ads_title_native),adRemoveTime);
        } else if (adKind == 300) {
            title = String.format(activity.getString(R.string.rewarded_ads_title_all),adRemoveTime);
        } else {
            return;
        }

        // Keeps a second dialog from replacing one that is still on screen.
        if (mDlgRewardAdFree != null && mDlgRewardAdFree.isShowing()) {
            return;
        }

        mDlgRewardAdFree = new DlgRewardAdFree(activity).createDialog(
                title,
                activity.getString(R.string.rewarded_ads_free_experience),
                activity.getString(R.string.purchase_ad_free),
                activity.getString(R.string.close),
                isNoShowAgain ? activity.getString(R.string.doNotShowAgain) : null,
                (isReward, isPurchase, isClose, isDoNotShow) -> {
                    if (isReward) {
                        if (misLoadRewaredAd) {
                            if (mRewardedAdController.isAvailableAdShow()) {
                                // The timer fires after showRewordedAdLoadingProgress below has
                                // already run, so this callback closes that new progress dialog on
                                // the main thread before showing the ad.
                                Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(f -> {
                                    if (mRewardedAdLoadingDlg != null && mRewardedAdLoadingDlg.isShowing()) {
                                        mRewardedAdLoadingDlg.dismiss();
                                    }
                                    mRewardedAdController.showRewardedAd();
                                });
                            } else {
                                // The ad is not ready yet, so it is marked to be shown from
                                // OnRewardedLoad once loading completes.
                                misReversedShow = true;
                                mRewardedAdController.loadRewardAd();
                            }
                        } else {
                            if (DeviceUtil.isNetworkEnable(activity)) {
                                if (mRewardedAdController.isAvailableAdShow()) {
                                    // All flags are cleared before showing, so later taps start
                                    // from a clean state.
                                    misLoadRewaredAd = false;
                                    misRequestingRewared = false;
                                    misReversedShow = false;
                                    Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(f -> {
                                        if (mRewardedAdLoadingDlg != null && mRewardedAdLoadingDlg.isShowing()) {
                                            mRewardedAdLoadingDlg.dismiss();
                                        }
                                        mRewardedAdController.showRewardedAd();
                                    });
                                } else {
                                    misReversedShow = true;
                                    if (!misLoadRewaredAd || !misRequestingRewared) {
                                        mRewardedAdController.loadRewardAd();
                                    }
                                }
                            } else {
                                // When offline, the request is cancelled and an error is shown,
                                // and the return skips the progress dialog.
                                mRewardedAdController.cancelRewardedAd();
                                mRewardedAdController.showNetworkErrorDlg();
                                return;
                            }
                        }
                        // Shown on both the ready and the loading paths; it is closed by the timer
                        // callback or by the load, fail or close callbacks.
                        showRewordedAdLoadingProgress();
                    } else if (isPurchase) {
                        Intent intent = new Intent(activity, ActPoNewPaymentAdFree.class);
                        intent.putExtra("KEY_FROM", "Adfree");
                        activity.startActivity(intent);
                    } else if (isClose) {
                        if (isDoNotShow) {
                            RewardedAdData.setDoNotShowAgain(activity);
                        }
                        mRewardedAdFreeListener.onClosedRewardedDlg(isDoNotShow);
                        mRewardedAdController.cancelRewardedAd();
                    }
                });

        // The dialog is always built but is shown only while the controller allows a rewarded-ad
        // request.
        if(mRewardedAdController.isAvailableRequestRewardedAd()) {
            mDlgRewardAdFree.show();
        }

    }

    @Override
    public void OnRewardedLoadFail(POAdvertisementDefine.AdErrorResult errorResult) {
        if (mRewardedAdLoadingDlg != null && mRewardedAdLoadingDlg.isShowing()) {
            mRewardedAdLoadingDlg.dismiss();
        }
        misRequestingRewared = false;
        misReversedShow = false;
    }

    @Override
    public void OnRewardedLoad() {
        if (mRewardedAdLoadingDlg != null && mRewardedAdLoadingDlg.isShowing()) {
            mRewardedAdLoadingDlg.dismiss();
        }
        misLoadRewaredAd = true;
        misRequestingRewared = false;
        if (misReversedShow) {
            misReversedShow = false;
            mRewardedAdController.showRewardedAd();
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void showRewardedAdError(POAdvertisementDefine.AdErrorResult errorResult) {}

    @Override
    public void OnRewardedSuccess() {
        final int adKind = RewardedAdData.getRemoveAdKind(mContext);
        RewardedAdData.setRemoveAdTime(mContext, adKind);
        if (mRewardedAdFreeListener != null) {
            mRewardedAdFreeListener.onRewardedSuccess();
        }
    }

    @Override
    public void OnRewardedClose() {
        if (mRewardedAdLoadingDlg != null && mRewardedAdLoadingDlg.isShowing()) {
            mRewardedAdLoadingDlg.dismiss();
        }

        misLoadRewaredAd = false;
        misRequestingRewared = false;
        misReversedShow = false;
    }

    @Override
    public void OnRewardedAvailable() {
        misRequestingRewared = true;
        mRewardedAdController.loadRewardAd();
    }

    /**
     * A new progress dialog is built on each call and replaces the stored reference; it can be
     * dismissed only through its Cancel button, which cancels the ad.
     */
    private void showRewordedAdLoadingProgress() {
        mRewardedAdLoadingDlg = new ProgressDialog(mContext);
        mRewardedAdLoadingDlg.setMessage(mContext.getString(R.string.pdf_export_rewarded_loading));
        mRewardedAdLoadingDlg.setCanceledOnTouchOutside(false);
        mRewardedAdLoadingDlg.setCancelable(false);
        mRewardedAdLoadingDlg.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(com.google.sample.castcompanionlibrary.R.string.cancel), (dialog, which) -> {
            if (mRewardedAdController != null) {
                mRewardedAdController.cancelRewardedAd();
            }
        });
        mRewardedAdLoadingDlg.show();
    }

    /**
     * Passes configuration changes on to the reward dialog, if one has been created.
     */
    public void onConfigurationChanged() {
        if (mDlgRewardAdFree != null) {
            mDlgRewardAdFree.onConfigurationChanged();
        }
    }
}
