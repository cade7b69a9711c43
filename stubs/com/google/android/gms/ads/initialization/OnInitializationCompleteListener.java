package com.google.android.gms.ads.initialization;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
