/*
 * Load listener for PangleBannerAd. On success it stores the banner, makes the adapter its
 * interaction listener so show, click and dismiss events reach the adapter, places the banner's
 * view in the adapter's container, records the CPM, and finally reports success. On error it
 * forwards the code and message as a PAGMErrorModel.
 */
package com.bytedance.sdk.openadsdk.adapter;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;

class PangleBannerAd$1 implements PAGBannerAdLoadListener {
    final PangleBannerAd adapter;

    public PangleBannerAd$1(PangleBannerAd adapter) {
        this.adapter = adapter;
    }

    public void handleAdLoaded(PAGBannerAd ad) {
        PangleBannerAd.setBannerAd(this.adapter, ad);
        ad.setAdInteractionListener(this.adapter);
        // The container is what getBannerView returns, so the banner's view is added here, before
        // onSuccess lets the mediation layer fetch and display it.
        PangleBannerAd.getBannerContainer(this.adapter).addView(ad.getBannerView());
        PangleBannerAd loadedAdapter = this.adapter;
        PangleAdapterUtil.setCpmAfterAdLoaded(ad, loadedAdapter, PangleBannerAd.getConfiguration(loadedAdapter));
        PangleBannerAd.getLoadCallback(this.adapter).onSuccess(this.adapter);
    }

    @Override
    public void onAdLoaded(Object pAGBannerAd) {
        handleAdLoaded((PAGBannerAd) pAGBannerAd);
    }

    @Override
    public void onError(int i, String str) {
        PangleBannerAd.getLoadCallback(this.adapter).onFailure(new PAGMErrorModel(i, str));
    }
}
