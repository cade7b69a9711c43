package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public final class AdapterResponseInfo {
    public String getAdSourceName() { return ""; }
    public String getAdSourceId() { return ""; }
    public String getAdSourceInstanceId() { return ""; }
    public String getAdapterClassName() { return ""; }
}
