/*
 * Offers the user a rewarded ad through a dialog and reports the outcome to a
 * RewardedPassCodeListener. Pressing the positive button shows the ad if
 * PassCodeRewardedAdController says one is ready. Otherwise it records a pending show, puts up a
 * progress dialog and starts a load, and OnRewardedLoad shows the ad once the load finishes. The
 * load, failure, success and close callbacks from that controller dismiss the progress dialog,
 * reset the two request flags, persist the reward, notify the listener and begin the next load
 * after a close.
 */
package com.sysafen.document.setting.adcontroller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.officedocument.word.docx.document.viewer.R;

public class PassCodeMainController implements PassCodeRewardedAdController.OnRewardedAdListener {

    private final String TAG = PassCodeMainController.class.getSimpleName();

    /*リワード広告に関する変数*/
    private final Context mContext;
    /**
     * Rebuilt on every call to showRewordedAdLoadingProgress and stays null until the first
     * pending show, so the load and fail callbacks check it for null before dismissing it.
     */
    private ProgressDialog mRewardedAdLoadingDlg;
    private PassCodeRewardedAdController mRewardedAdController;
    private RewardedPassCodeListener mRewardedPassCodeListener;
    /**
     * Set true only when OnRewardedClose starts a reload, and cleared by the next load or failure
     * callback, so a positive click during that reload does not start a second load.
     */
    private boolean misRequestingRewared;
    /**
     * Records that the user asked to watch before an ad was ready; OnRewardedLoad consumes it to
     * show the ad, and OnRewardedLoadFail drops it.
     */
    private boolean misReversedShow;

    public PassCodeMainController(Context context){
        mContext = context;

        // Rewarder AD Controller
        mRewardedAdController = new PassCodeRewardedAdController(mContext, this);
        // Loading starts at construction so that an ad may already be ready by the time the
        // dialog's positive button is pressed.
        mRewardedAdController.loadRewardAd();
    }

    public void setRewardedPassCodeListener(RewardedPassCodeListener pListener){
        // May be left null; both notifying callbacks check for null before calling it.
        mRewardedPassCodeListener = pListener;
    }

    public Dialog createPassCodeRewardDialog() {
        return DlgFactory.createCustomDialog(mContext,
                null, R.drawable.pop_special_ico_bell,
                mContext.getString(R.string.passcode_rewarded_ad_watch_description),
                mContext.getString(R.string.passcode_rewarded_ad_watch) /*positive*/,
                mContext.getString(com.google.sample.castcompanionlibrary.R.string.cancel) /*negative*/, null /*neutral*/, false,
                new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean isPositive, boolean checkBtnStatus, boolean editBtnStaus, int nItemPosition) {
                        // Only the positive button acts; a negative click leaves the ad state and
                        // flags untouched.
                        if (isPositive) {
                            if (mRewardedAdController.isAvailableAdShow()) {
                                mRewardedAdController.showRewardedAd();
                            } else {
                                // The flag is set before the progress dialog and the load, so a
                                // load that completes afterwards finds the pending show and
                                // displays the ad.
                                misReversedShow = true;
                                showRewordedAdLoadingProgress(); // wait for ad show
                                // After a close the reload is already running, so here only the
                                // wait is queued and no new request is made.
                                if(!misRequestingRewared){
                                    mRewardedAdController.loadRewardAd();
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public void OnRewardedAvailable() {
    }

    @Override
    public void OnRewardedLoad() {
        if (mRewardedAdLoadingDlg != null && mRewardedAdLoadingDlg.isShowing()) {
            mRewardedAdLoadingDlg.dismiss();
        }
        misRequestingRewared = false;

        // The flag is cleared before showing, so a later reload, such as the one OnRewardedClose
        // starts, does not show an ad by itself.
        if(misReversedShow) {
            misReversedShow = false;
            mRewardedAdController.showRewardedAd();
        }
    }

    @Override
    public void OnRewardedLoadFail(POAdvertisementDefine.AdErrorResult adErrorResult) {
        if (mRewardedAdLoadingDlg != null && mRewardedAdLoadingDlg.isShowing()) {
            mRewardedAdLoadingDlg.dismiss();
        }
        misRequestingRewared = false;
        misReversedShow = false;
    }

    @Override
    public void OnRewardedSuccess() {
        if(mRewardedPassCodeListener != null) {
            mRewardedPassCodeListener.onPassCodeRewardedSuccess();
        }

        // The reward is written through the ad controller to shared preferences, so
        // isRewardedAdSuccess still returns true for later instances.
        setRewardedAdSuccess(true);
    }

    @Override
    public void OnRewardedClose() {
        if(mRewardedPassCodeListener != null) {
            mRewardedPassCodeListener.onPassCodeRewardedClose();
        }
        // The flag is set before the reload is requested, so a click that arrives meanwhile only
        // waits on this load.
        misRequestingRewared = true;
        mRewardedAdController.loadRewardAd();
    }

    private void showRewordedAdLoadingProgress() {
        mRewardedAdLoadingDlg = new ProgressDialog(mContext);
        mRewardedAdLoadingDlg.setMessage(mContext.getString(R.string.pdf_export_rewarded_loading));
        mRewardedAdLoadingDlg.setCanceledOnTouchOutside(false);
        // Back presses and outside touches cannot close the dialog; the user leaves the wait
        // through the Cancel button, which tells the ad controller to cancel.
        mRewardedAdLoadingDlg.setCancelable(false);

        mRewardedAdLoadingDlg.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(com.google.sample.castcompanionlibrary.R.string.cancel),
                (dialog, which) -> {
                    if (mRewardedAdController != null) {
                        mRewardedAdController.cancelRewardedAd();
                    }
                });

        mRewardedAdLoadingDlg.show();
    }

    public void setRewardedAdSuccess(boolean isRewardedSuccess){
        // This value is stored in the ad controller's private preferences and not in a field here.
        mRewardedAdController.setRewardedAdSuccess(isRewardedSuccess);
    }

    public boolean isRewardedAdSuccess(){
       return mRewardedAdController.isRewardedAdSuccess();
    }

    /*===============================
            Rewarded Ad Message
    ================================*/

    private void showRewardedAdError(POAdvertisementDefine.AdErrorResult adErrorResult) {
     }

    /**
     * Callers implement this to react to a granted reward and to the ad closing; both calls arrive
     * from the ad controller's callbacks.
     */
    public interface RewardedPassCodeListener {
        void onPassCodeRewardedSuccess();
        void onPassCodeRewardedClose();
    }
}
