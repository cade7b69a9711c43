package com.google.android.gms.common;

/** Stand-in of Google Play services' error: Play services are not available. */
public class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) { this.errorCode = errorCode; }
}
