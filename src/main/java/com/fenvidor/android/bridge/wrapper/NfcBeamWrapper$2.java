/*
 * Supplies an NFC beam with nothing to send. Every create method returns null and the end of a
 * push is ignored. Subclasses offer files by overriding createBeamUris.
 */
package com.fenvidor.android.bridge.wrapper;

import android.app.Activity;
import android.net.Uri;

import com.fenvidor.android.common.nfc.BeamBase;

/** A file list's beam while it is paused: it offers nothing. */
public class NfcBeamWrapper$2 extends BeamBase {
    public NfcBeamWrapper$2(Activity activity) {
        super(activity);
    }

    @Override
    public Uri[] createBeamUris() {
        return null;
    }

    @Override
    public byte[] createId() {
        return null;
    }

    @Override
    public byte[] createMessage() {
        return null;
    }

    @Override
    public void onNdefPushComplete() {
    }
}
