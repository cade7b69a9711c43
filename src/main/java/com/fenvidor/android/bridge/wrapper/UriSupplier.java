package com.fenvidor.android.bridge.wrapper;

import android.net.Uri;

/** The files that a screen offers when a beam starts; null when none is chosen. */
public interface UriSupplier {
    Uri[] getUris();
}
