package com.google.android.gms.common;

/** Stand-in of Google Play services' error: Play services need an update. */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) { super(message); }
}
