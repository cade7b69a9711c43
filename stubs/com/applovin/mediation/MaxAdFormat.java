package com.applovin.mediation;

/** Stand-in of AppLovin MAX (the older version's ad network): nothing loads or shows; each load reports no fill. */
public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC");
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");
    private final String mLabel;
    private MaxAdFormat(String label) { mLabel = label; }
    public String getLabel() { return mLabel; }
}
