package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (its old API that the second app calls): nothing loads or shows. */
public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) { mCode = code; mMessage = message; }

    public int getCode() { return mCode; }

    public String getMessage() { return mMessage; }
}
