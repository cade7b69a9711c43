package com.google.android.gms.ads.rewarded;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public interface RewardItem {
    int getAmount();
    String getType();
}
