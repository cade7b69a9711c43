package com.privenex.util.text;

/**
 * A charset that CharsetDetector guessed.
 */
public class CharsetMatch {

    private final String mName;

    CharsetMatch(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
