package com.sysafen.sub.document.callback;

/**
 * What full-screen and app-open ads report, each with the placement's logo and the network's key.
 */
public interface iIntertial {
    void onAdDismiss(String logo, String key);

    void onAdLoaded(String logo, String key);

    void onAdOpened(String logo, String key);

    void onAdFailed(String logo, String key);
}
