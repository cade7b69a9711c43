package com.tf.common.i18n;

import java.util.Locale;

/**
 * The locale the engine works in: the default locale.
 */
public final class LocaleProvider {

    private LocaleProvider() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static String getLanguage() {
        return getLocale().getLanguage();
    }
}
