package com.fenvidor.android.common.widget.wiktionary;

import java.util.Locale;

/** The dictionary of a language: the Wiktionary of that language. */
public interface IDicContentHelper {
    enum Languages {
        ENGLISH("en"), KOREAN("ko"), JAPANESE("ja"), SPANISH("es"), FRENCH("fr"), PORTUGUESE("pt"), CHINESE("zh");

        public final String code;

        Languages(String code) {
            this.code = code;
        }

        /** The dictionary of the locale's language; English when there is none for it. */
        public static Languages fromLocale(Locale locale) {
            for (Languages language : values()) {
                if (language.code.equals(locale.getLanguage())) {
                    return language;
                }
            }
            return ENGLISH;
        }
    }
}
