package com.fenvidor.android.common.util;

import android.content.Context;

/**
 * Authorities of the app's content providers.
 */
public final class ProviderAuthorities {
    private ProviderAuthorities() {
    }

    /** The file provider's authority is the package name, as the HWP viewer's share button expects. */
    public static String getAuthority(Context context) {
        return context.getPackageName();
    }
}
