/*
 * Passes the interstitial-ad result callback on to the UxOfficeBaseActivity it was built with,
 * calling the activity's onInterstitialAdClosed each time the ad closes, whatever the result flag.
 */
package com.privenex.office.common;

public final class UxOfficeBaseActivityAdListener implements com.privenex.office.advertisement.PoEditorAd.InterstitialAdResultListener {

    private final UxOfficeBaseActivity activity;

    public UxOfficeBaseActivityAdListener(final UxOfficeBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Tells the activity that the interstitial ad closed.
     */
    @Override
    public final void onInterstitialAdClosed(boolean result) {
        activity.onInterstitialAdClosed();
    }
}
