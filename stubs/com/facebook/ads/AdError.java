package com.facebook.ads;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) { mCode = code; mMessage = message; }

    public int getErrorCode() { return mCode; }

    public String getErrorMessage() { return mMessage; }
}
