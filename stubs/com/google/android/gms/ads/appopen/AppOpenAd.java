/*
 * Imitates the app-open ad: load fails at once on the caller's thread with no fill, unlike the
 * SDK, which loads asynchronously; the paid-event listener is ignored.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** Stand-in of the Google Mobile Ads SDK (its old API that the second app calls): nothing loads or shows. */
public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {}
        /** Hands on to the newer API's onAdFailedToLoad unless overridden. */
        public void onAppOpenAdFailedToLoad(LoadAdError error) { onAdFailedToLoad(error); }
        public void onAdLoaded(AppOpenAd ad) {}
        public void onAdFailedToLoad(LoadAdError error) {}
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        callback.onAppOpenAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ads in this build"));
    }

    public abstract void show(Activity activity, FullScreenContentCallback callback);
    private FullScreenContentCallback mFullScreenContentCallback;
    public FullScreenContentCallback getFullScreenContentCallback() { return mFullScreenContentCallback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { mFullScreenContentCallback = callback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) {}
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
    public void show(Activity activity) { show(activity, mFullScreenContentCallback); }
}
