package com.fenvidor.android.bridge.wrapper;

import android.app.Activity;
import android.net.Uri;

/** A file list's beam while it is shown: the files that its supplier names. */
public final class NfcBeamWrapper$1 extends NfcBeamWrapper$2 {
    private final UriSupplier uriSource;

    public NfcBeamWrapper$1(Activity activity, UriSupplier uriSource) {
        super(activity);
        this.uriSource = uriSource;
    }

    @Override
    public Uri[] createBeamUris() {
        return uriSource.getUris();
    }
}
