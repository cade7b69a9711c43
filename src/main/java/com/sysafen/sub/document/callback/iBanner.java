package com.sysafen.sub.document.callback;

/**
 * What banner ads report, each with the placement's logo and the network's key.
 */
public interface iBanner {
    void onAdBannerClicked(String logo, String key);

    void onAdBannerOpened(String logo, String key);

    void onAdBannerLoaded(String logo, String key);

    void onAdBannerFailed(String logo, String key);
}
