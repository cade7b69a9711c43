/*
 * Load listener for PangleAppOpenInterstitialAd. When an interstitial ad loads, it stores the ad
 * in the adapter, records its CPM through PangleAdapterUtil with the adapter's configuration, then
 * reports the adapter to the load callback as the loaded app open ad. A load error becomes a
 * PAGMErrorModel holding the code and message, passed to onFailure.
 */
package com.bytedance.sdk.openadsdk.adapter;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;

class PangleAppOpenInterstitialAd$1 implements PAGInterstitialAdLoadListener {
    final PangleAppOpenInterstitialAd adapter;

    public PangleAppOpenInterstitialAd$1(PangleAppOpenInterstitialAd adapter) {
        this.adapter = adapter;
    }

    public void handleAdLoaded(PAGInterstitialAd ad) {
        PangleAppOpenInterstitialAd.setInterstitialAd(this.adapter, ad);
        PangleAppOpenInterstitialAd loadedAdapter = this.adapter;
        PangleAdapterUtil.setCpmAfterAdLoaded(ad, loadedAdapter, PangleAppOpenInterstitialAd.getConfiguration(loadedAdapter));
        PangleAppOpenInterstitialAd.getLoadCallback(this.adapter).onSuccess(this.adapter);
    }

    @Override
    public void onAdLoaded(Object pAGInterstitialAd) {
        // The loaded object is cast unchecked. Anything other than a PAGInterstitialAd throws
        // ClassCastException before any adapter state changes.
        handleAdLoaded((PAGInterstitialAd) pAGInterstitialAd);
    }

    @Override
    public void onError(int i, String str) {
        PangleAppOpenInterstitialAd.getLoadCallback(this.adapter).onFailure(new PAGMErrorModel(i, str));
    }
}
