/*
 * Receives the ad library's rewarded-ad result callbacks and turns them into RewardedAdController
 * listener calls, using the controller's package-private fields. A loaded ad is reported only if
 * the request was not cancelled, a failure is always reported when a listener exists, and load,
 * failure and reward each end the load timeout. On close it posts OnRewardedClose 100 ms later on
 * the main thread, and if no reward was earned it also posts OnRewardedAvailable.
 */
package com.sysafen.document.setting.adcontroller;

import com.privenex.advertisement.adinterface.base.POAdvertisementInterface;
import com.privenex.advertisement.adinterface.base.RewardedAdInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/*--------------------------------------------------------------------------------------------------
 * [RewardedAdResultHandler]
 * This handler handles the listener for advertisement result(RewardedAdResultListener) for rewarded ad.
 * -------------------------------------------------------------------------------------------------
 */
class RewardedAdResultHandler implements POAdvertisementInterface.RewardedAdResultListener {
    final RewardedAdController controller;

    RewardedAdResultHandler(RewardedAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadRewardedAd(RewardedAdInterface rewardedAd) {
        // For a cancelled request the load result is not reported, but the timeout below is still
        // cleared.
        if (!controller.mIsRequestAdCanceled) {
            if (controller.mOnRewardedAdListener != null) {
                controller.mOnRewardedAdListener.OnRewardedLoad();
            }
        }

        controller.cancelAdLoadTimeout();
    }

    @Override
    public void onFailLoadRewardedAd(POAdvertisementInterface advertisementInterface, POAdvertisementDefine.AdErrorResult adErrorResult) {
        if (controller.mOnRewardedAdListener != null) {
            controller.mOnRewardedAdListener.OnRewardedLoadFail(adErrorResult);
        }

        controller.cancelAdLoadTimeout();
    }

    @Override
    public void onRewardedAdStarted() {

    }

    @Override
    public void onRewardedAdClosed() {
        // The close notice is posted to the main thread after 100 ms instead of being called
        // inline.
        controller.getTimerObservable(100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (controller.mOnRewardedAdListener != null) {
                        controller.mOnRewardedAdListener.OnRewardedClose();
                    }
                });

        // Availability is announced again only when the closed ad gave no reward; the listener is
        // checked now and read again when the timer fires.
        if (!controller.mIsRewarded && controller.mOnRewardedAdListener != null) {
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        controller.mOnRewardedAdListener.OnRewardedAvailable();
                    });
        }
    }

    @Override
    public void onRewarded() {
        if (controller.mOnRewardedAdListener != null) {
            controller.mOnRewardedAdListener.OnRewardedSuccess();
        }

        // The flag is set after OnRewardedSuccess returns, so onRewardedAdClosed later skips the
        // new availability notice.
        controller.mIsRewarded = true;

        controller.cancelAdLoadTimeout();
    }
}
