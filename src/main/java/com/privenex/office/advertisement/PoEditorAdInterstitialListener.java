/*
 * Adapts the ad library's interstitial callbacks to PoEditorAd's static state. A load either shows
 * the ad at once, when the show-on-load flag is set, or is only logged. On close, the wrapped
 * listener is told whether the activity will finish, and then the activity is either finished or a
 * new ad is requested.
 */
package com.privenex.office.advertisement;

import com.privenex.advertisement.adinterface.base.InterstitialAdInterface;
import com.privenex.advertisement.adinterface.base.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.kinesis.log.ADLogRecorder;
import com.privenex.common.util.CMLog;

final class PoEditorAdInterstitialListener implements POAdvertisementInterface.InterstitialAdResultListener {

    final PoEditorAd.InterstitialAdResultListener listener;

    PoEditorAdInterstitialListener(PoEditorAd.InterstitialAdResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShowInterstitialAd() {
        CMLog.i("PoEditorAd", "onShowAd()");
    }

    @Override
    public void onLoadInterstitialAd(InterstitialAdInterface adInterface) {
        // The flag is reset after showing, so later loads do not show an ad by themselves.
        if (PoEditorAd.misInterAdShowImmediately) {
            PoEditorAd.showInterstitialAdWithProgress(PoEditorAd.mContext, false, true,
                    ADLogRecorder.AdCategoryDetail.RETURN_FOREGROUND);
            PoEditorAd.misInterAdShowImmediately = false;
        }
        CMLog.i("PoEditorAd", "onLoadInterstitialAd()");
    }

    @Override
    public void onFailLoadInterstitialAd(POAdvertisementInterface adInterface, POAdvertisementDefine.AdErrorResult errorResult) {
        CMLog.e("PoEditorAd", "onLoadInterstitialAd()");
    }


    @Override
    public void onInterstitialAdClosed() {
        if (listener != null) {
            // The callback comes before the finish step, with the flag's value at that moment.
            listener.onInterstitialAdClosed(PoEditorAd.mIsWillFinishAfterAdEnd);
        }
        if (PoEditorAd.mIsWillFinishAfterAdEnd) {
            if (PoEditorAd.mContext != null) {
                // The stored activity is finished and then dropped, and the flag is reset so the
                // next close does not finish again.
                PoEditorAd.mContext.finish();
                PoEditorAd.mContext = null;
            }
            PoEditorAd.mIsWillFinishAfterAdEnd = false;
        } else if (PoEditorAd.getInterstitialAdLoader() != null) {
            // Otherwise a fresh ad is requested so one is ready next time; the loader is fetched
            // twice, once for the null check and once for the call.
            PoEditorAd.getInterstitialAdLoader().requestAd();
        }
    }

    @Override
    public void onInterstitialAdClick() {
        CMLog.d("PoEditorAd", "onInterstitialAdClick()");
    }
}
