package com.privenex.util.text;

import java.io.IOException;
import java.io.InputStream;

/**
 * Guesses the charset of a text through the platform's ICU detector; among the guesses about as
 * likely as the best one, it takes one of the language that it is given.
 */
public class CharsetDetector {

    private static final int CLOSE_CONFIDENCE = 10;

    private final android.icu.text.CharsetDetector mDetector = new android.icu.text.CharsetDetector();
    private String mLanguage;

    public CharsetDetector setText(InputStream in) throws IOException {
        mDetector.setText(in);
        return this;
    }

    public CharsetDetector setText(byte[] bytes) {
        mDetector.setText(bytes);
        return this;
    }

    public void setDefaultLanguage(String language) {
        mLanguage = language;
    }

    public CharsetMatch detect() {
        android.icu.text.CharsetMatch[] matches = mDetector.detectAll();
        if (matches == null || matches.length == 0)
            return null;
        for (android.icu.text.CharsetMatch match : matches)
            if (match.getConfidence() >= matches[0].getConfidence() - CLOSE_CONFIDENCE
                    && mLanguage != null && mLanguage.equals(match.getLanguage()))
                return new CharsetMatch(match.getName());
        return new CharsetMatch(matches[0].getName());
    }

    public static String[] getAllDetectableCharsets() {
        return android.icu.text.CharsetDetector.getAllDetectableCharsets();
    }
}
