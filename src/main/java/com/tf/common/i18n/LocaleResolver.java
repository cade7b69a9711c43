package com.tf.common.i18n;

import java.util.Locale;

/**
 * The settings that follow from a locale: the encoding of its plain-text files (the Windows code
 * page of Korean, Japanese and Chinese, UTF-8 for the others).
 */
public final class LocaleResolver {

    public final String encoding;

    private LocaleResolver(String encoding) {
        this.encoding = encoding;
    }

    public static LocaleResolver resolve(Locale locale) {
        String language = locale.getLanguage();
        if (language.equals("ko")) {
            return new LocaleResolver("MS949");
        } else if (language.equals("ja")) {
            return new LocaleResolver("Shift_JIS");
        } else if (language.equals("zh")) {
            return new LocaleResolver(locale.getCountry().equals("CN") ? "GBK" : "Big5");
        }
        return new LocaleResolver("UTF-8");
    }
}
