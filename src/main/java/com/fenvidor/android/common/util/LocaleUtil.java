package com.fenvidor.android.common.util;

import android.content.Context;

/** Facts about the user's locale. */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    /** A locale written right to left (Arabic, Hebrew, Persian...). */
    public static boolean isRtlLocale(Context context) {
        return DeviceUtils.isRtl(context);
    }
}
