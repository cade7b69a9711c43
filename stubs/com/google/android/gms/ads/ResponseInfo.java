package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public final class ResponseInfo {
    public String getMediationAdapterClassName() { return null; }
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return null; }
    public String getResponseId() { return null; }
}
