package com.fenvidor.android.calc;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The spreadsheet viewer's settings, kept in the default shared preferences.
 */
public final class CalcPreferences {
    public static final String KEY_SHOW_HIDDEN_SHEETS = "calc_show_hidden_sheets";

    private CalcPreferences() {
    }

    /** Whether hidden sheets are listed and shown; off unless the user turned it on. */
    public static boolean showHiddenSheets(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_HIDDEN_SHEETS, false);
    }
}
