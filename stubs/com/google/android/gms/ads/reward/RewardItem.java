package com.google.android.gms.ads.reward;

/** Stand-in of the Google Mobile Ads SDK (its old API that the second app calls): nothing loads or shows. */
public interface RewardItem {
    String getType();
    int getAmount();
}
