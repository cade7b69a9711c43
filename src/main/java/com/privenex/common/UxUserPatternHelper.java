package com.privenex.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts, on the device, how often the user creates, opens and saves documents of each type, and
 * how often an open or a save fails.
 */
public class UxUserPatternHelper {

    public enum UserPatternMode { Create_All, Open_All, Open_Failed, Save_All, Save_Failed }

    private final SharedPreferences mPreferences;

    public UxUserPatternHelper(Context context) {
        mPreferences = context.getSharedPreferences("UxUserPattern", Context.MODE_PRIVATE);
    }

    public void setUserPattern(UserPatternMode mode, int docType) {
        String key = mode.name() + "_" + docType;
        mPreferences.edit().putInt(key, mPreferences.getInt(key, 0) + 1).apply();
    }
}
