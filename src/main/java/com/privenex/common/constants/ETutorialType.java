/*
 * Counts in the app's preferences how often each guide was shown, keyed by the constant's name,
 * and derives from that count whether a guide is still to be shown.
 */
package com.privenex.common.constants;

import com.privenex.CommonContext;
import com.privenex.util.PreferencesUtil;

/**
 * The one-time guides (tutorials) of the home screen and the editors; each remembers how often it
 * was shown.
 */
public enum ETutorialType {
    Unknown,
    CHROME_CAST,
    CREATE_NEW_DOC,
    EDITOR_DOCUMENT_FUNCTION,
    EDITOR_EDIT_MODE_CHANGE,
    EDITOR_FAVORITE_GUIDE,
    EDITOR_REWARD_ADFREE_GUIDE;

    /**
     * One preference file holds the counts of all the constants, each under its own name() with a
     * default of 0.
     */
    private static final String PREF = "ETutorialType";

    private int shownCount() {
        return PreferencesUtil.getAppPreferencesInt(CommonContext.getApplicationContext(), PREF, name(), 0);
    }

    public boolean isTutorialShown() {
        return shownCount() > 0;
    }

    public boolean isTutorialMaxShown(int max) {
        return shownCount() >= max;
    }

    public void setTutorialIsShown(boolean shown) {
        // True keeps a count already above zero and lifts 0 to 1, so a count of 3 stays 3. False
        // clears the count to 0.
        PreferencesUtil.setAppPreferencesInt(CommonContext.getApplicationContext(), PREF, name(), shown ? Math.max(1, shownCount()) : 0);
    }

    public void setTutorialShown() {
        // Each call adds one, so isTutorialMaxShown(2) turns true after the second call.
        PreferencesUtil.setAppPreferencesInt(CommonContext.getApplicationContext(), PREF, name(), shownCount() + 1);
    }
}
