package com.ironsource.mediationsdk.impressionData;

/** Stand-in of the IronSource mediation SDK: nothing loads or shows, so no impression is reported. */
public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
