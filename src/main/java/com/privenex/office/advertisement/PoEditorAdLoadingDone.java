/*
 * Singleton whose doneADLoading forwards to PoEditorAd's package-private
 * onInterstitialProgressDone, so code outside the package can trigger it.
 */
package com.privenex.office.advertisement;

public final class PoEditorAdLoadingDone {
    public static final PoEditorAdLoadingDone INSTANCE = new PoEditorAdLoadingDone();

    private PoEditorAdLoadingDone() {
    }

    public final void doneADLoading() {
        PoEditorAd.onInterstitialProgressDone();
    }
}
