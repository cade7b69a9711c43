// Stand-in for Google Play services' cast device record (play-services-cast, which no registry
// here serves): a TV receiver found on the network, named as its owner named it. No cast device
// is found on this machine (see DataCastManager), so none is made.
package com.google.android.gms.cast;

public class CastDevice {
    private final String mFriendlyName;

    public CastDevice(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }
}
