package com.flurry.android;

/** Stand-in of the Flurry analytics and config SDK: events go to the log; the config holds no values. */
public interface FlurryConfigListener {
    void onFetchSuccess();
    void onFetchNoChange();
    void onFetchError(boolean isRetrying);
    void onActivateComplete(boolean isCache);
}
