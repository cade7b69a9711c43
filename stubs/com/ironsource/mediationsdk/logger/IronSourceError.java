package com.ironsource.mediationsdk.logger;

/** Stand-in of the IronSource mediation SDK: nothing loads or shows; each load reports a failure. */
public class IronSourceError {
    private final int mCode;
    private final String mMessage;

    public IronSourceError(int code, String message) { mCode = code; mMessage = message; }

    public int getErrorCode() { return mCode; }

    public String getErrorMessage() { return mMessage; }
}
