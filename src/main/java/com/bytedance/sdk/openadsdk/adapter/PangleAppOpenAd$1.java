/*
 * Receives the load result for one PangleAppOpenAd and reports it to that adapter's load callback.
 * A load error is wrapped, code and message, in a PAGMErrorModel and passed to onFailure.
 */
package com.bytedance.sdk.openadsdk.adapter;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;

class PangleAppOpenAd$1 implements PAGAppOpenAdLoadListener {
    final PangleAppOpenAd adapter;

    public PangleAppOpenAd$1(PangleAppOpenAd adapter) {
        this.adapter = adapter;
    }

    public void handleAdLoaded(PAGAppOpenAd ad) {
        // The ad is stored and its CPM recorded before onSuccess, so whatever reacts to success
        // already finds the ad in the adapter.
        PangleAppOpenAd.setAppOpenAd(this.adapter, ad);
        PangleAppOpenAd loadedAdapter = this.adapter;
        PangleAdapterUtil.setCpmAfterAdLoaded(ad, loadedAdapter, PangleAppOpenAd.getConfiguration(loadedAdapter));
        PangleAppOpenAd.getLoadCallback(this.adapter).onSuccess(this.adapter);
    }

    @Override
    public void onAdLoaded(Object ad) {
        handleAdLoaded((PAGAppOpenAd) ad);
    }

    @Override
    public void onError(int i, String message) {
        PangleAppOpenAd.getLoadCallback(this.adapter).onFailure(new PAGMErrorModel(i, message));
    }
}
