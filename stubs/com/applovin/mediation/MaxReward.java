package com.applovin.mediation;

/** Stand-in of AppLovin MAX (the older version's ad network): nothing loads or shows; each load reports no fill. */
public interface MaxReward {
    String getLabel();
    int getAmount();
}
