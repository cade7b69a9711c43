package com.ironsource.mediationsdk.model;

/** Stand-in of the IronSource mediation SDK: nothing loads or shows; each load reports a failure. */
public class Placement {
    public String getPlacementName() { return null; }
    public String getRewardName() { return null; }
    public int getRewardAmount() { return 0; }
}
