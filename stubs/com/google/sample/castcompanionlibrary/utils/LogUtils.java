// Stand-in for the cast companion library's log helper (not served by any registry here): the
// tag a class logs under.
package com.google.sample.castcompanionlibrary.utils;

public class LogUtils {
    private static final int MAX_TAG_LENGTH = 23;

    public static String makeLogTag(Class<?> cls) {
        String tag = "ccl_" + cls.getSimpleName();
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
