// Stand-in for the cast companion library's data-channel manager (the library, Google Play
// services' cast API and a cast device are not in the build): it looks for no receiver on the
// network, so no session connects; a message sent without a session fails with
// NoConnectionException, and disconnecting without one does nothing.
package com.google.sample.castcompanionlibrary.cast;

import android.content.Context;

import com.google.android.gms.cast.CastDevice;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;

public class DataCastManager {
    private static DataCastManager sInstance;
    private CastDevice mSelectedDevice;

    public static synchronized DataCastManager initialize(Context context, String... namespaces) {
        if (sInstance == null) sInstance = new DataCastManager();
        return sInstance;
    }

    public boolean isConnected() {
        return mSelectedDevice != null;
    }

    public String getDeviceName() {
        return mSelectedDevice != null ? mSelectedDevice.getFriendlyName() : null;
    }

    public void sendDataMessage(String message, String namespace) throws NoConnectionException {
        if (!isConnected()) throw new NoConnectionException();
    }

    public void disconnect() {
        mSelectedDevice = null;
    }
}
