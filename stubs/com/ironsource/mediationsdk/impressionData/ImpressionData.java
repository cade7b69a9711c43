package com.ironsource.mediationsdk.impressionData;

/** Stand-in of the IronSource mediation SDK: nothing loads or shows, so no impression is reported. */
public class ImpressionData {
    /**
     * Keeps six of the fields that the SDK's impression data carries, which also include country
     * and lifetime revenue.
     */
    private final String mAdUnit;
    private final String mAdNetwork;
    private final String mInstanceName;
    private final String mPlacement;
    private final String mPrecision;
    private final Double mRevenue;
    public ImpressionData(String adUnit, String adNetwork, String instanceName, String placement, String precision, Double revenue) {
        mAdUnit = adUnit;
        mAdNetwork = adNetwork;
        mInstanceName = instanceName;
        mPlacement = placement;
        mPrecision = precision;
        mRevenue = revenue;
    }
    public String getAdUnit() { return mAdUnit; }
    public String getAdNetwork() { return mAdNetwork; }
    public String getInstanceName() { return mInstanceName; }
    public String getPlacement() { return mPlacement; }
    public String getPrecision() { return mPrecision; }
    public Double getRevenue() { return mRevenue; }
}
