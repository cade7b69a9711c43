package com.fenvidor.android.common.helper;

import android.app.Activity;
import android.net.Uri;
import android.nfc.NfcAdapter;

/**
 * Holds the files that S Beam pushes from an activity, and whether NFC was on when they were set.
 */
public class SbeamSender {
    private final Activity activity;
    public final String mimeType;
    public boolean lastState;
    private Uri[] uris;

    public SbeamSender(Activity activity, String mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.lastState = currentState();
    }

    /** True while NFC is on. */
    public boolean currentState() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        return adapter != null && adapter.isEnabled();
    }

    public void setUris(Uri[] uris, Activity activity) {
        this.uris = uris;
        lastState = currentState();
    }

    public Uri[] getUris() {
        return uris;
    }
}
