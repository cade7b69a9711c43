package com.privenex.office.common;

public final class UxOfficeBaseActivityAdListener {

    private final UxOfficeBaseActivity activity;

    public UxOfficeBaseActivityAdListener(final UxOfficeBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the close result to UxOfficeBaseActivity._lambda$onCreate$0 for this activity.
     */
    public final void onInterstitialAdClosed(boolean result) {
        UxOfficeBaseActivity._lambda$onCreate$0(activity, result);
    }
}
