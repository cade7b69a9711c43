package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public final class AdValue {
    public static final int PRECISION_TYPE_UNKNOWN = 0;
    private final int mPrecision;
    private final String mCurrency;
    private final long mValueMicros;
    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        mPrecision = precisionType;
        mCurrency = currencyCode;
        mValueMicros = valueMicros;
    }
    public int getPrecisionType() { return mPrecision; }
    public String getCurrencyCode() { return mCurrency; }
    public long getValueMicros() { return mValueMicros; }
}
