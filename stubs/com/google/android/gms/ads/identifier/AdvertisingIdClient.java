/*
 * Lookup always throws Play-services-unavailable, even where the real client returns an Info.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/** Stand-in of Google Play services' advertising id: this build has no Play services. */
public class AdvertisingIdClient {
    public static class Info {
        public String getId() { return null; }
        public boolean isLimitAdTrackingEnabled() { return true; }
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, IllegalStateException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException(1);
    }
}
