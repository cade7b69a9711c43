/*
 * Receives the outcome of a resume open ad from the controller and, for dismiss, show and
 * show-failure alike, clears the application's loading flag so the next foreground event can try
 * again, then forwards the outcome to the app-open callback if one is set.
 */
package com.meltato.sdk.common.sdk_ads;

import ax.bb.dd.Intrinsics;

import com.meltato.sdk.common.sdk_ads.listener.SdkAppOpenAdsCallback;
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener;

public final class ResumeAdsListener implements ShowOpenAdsListener {
    public final BaseSdkApplication application;

    public ResumeAdsListener(BaseSdkApplication application) {
        this.application = application;
    }

    @Override
    public void onAdsDismiss() {
        application.mIsLoadingAds = false;
        String message = "resumeOpenAds,onAdsDismiss";
        Intrinsics.checkNotNullParameter(message, "message");
        SdkAppOpenAdsCallback callback = application.mSdkAppOpenAdsCallback;
        if (callback != null) {
            callback.onAdDismiss();
        }
    }

    @Override
    public void onAdsShowed(int type) {
        String message = "resumeOpenAds,onAdsShowed";
        Intrinsics.checkNotNullParameter(message, "message");
        application.mIsLoadingAds = false;
        SdkAppOpenAdsCallback callback = application.mSdkAppOpenAdsCallback;
        if (callback != null) {
            callback.onShowAdComplete();
        }
    }

    @Override
    public void onAdsShowFail() {
        // Here the callback runs before the flag is cleared, so a callback reading mIsLoadingAds
        // still sees true.
        SdkAppOpenAdsCallback callback = application.mSdkAppOpenAdsCallback;
        if (callback != null) {
            callback.onShowAdFail();
        }
        application.mIsLoadingAds = false;
        String message = "resumeOpenAds,onAdsShowFail";
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
