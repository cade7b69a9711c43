package com.applovin.mediation;

/** Stand-in of AppLovin MAX (the older version's ad network): nothing loads or shows; each load reports no fill. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
