package com.sysafen.document.data;

import android.content.Context;

import com.privenex.util.PreferencesUtil;

/**
 * Ad-free time earned by watching a rewarded ad: which kind of reward was earned and when. The
 * time runs for getRemoveAdTime seconds from then.
 */
public class RewardedAdData {
    private static final String PREF = "REWARDED_AD_FREE_PREF";
    private static final String KEY_KIND = "KEY_REMOVE_AD_KIND";
    private static final String KEY_START = "KEY_REMOVE_AD_START";
    private static final String KEY_DO_NOT_SHOW = "KEY_REWARDED_AD_DO_NOT_SHOW";
    private static final int REMOVE_AD_TIME = 60 * 60;

    /** Starts the ad-free time of this kind now. */
    public static void setRemoveAdTime(Context context, int kind) {
        PreferencesUtil.setAppPreferencesInt(context, PREF, KEY_KIND, kind);
        PreferencesUtil.setAppPreferencesLong(context, PREF, KEY_START, System.currentTimeMillis());
    }

    /** How long an earned ad-free time runs, in seconds. */
    public static int getRemoveAdTime(Context context) {
        return REMOVE_AD_TIME;
    }

    /** Whether ad-free time of this kind was earned and is still running. */
    public static boolean remainRemoveAdTime(Context context, int kind) {
        if (PreferencesUtil.getAppPreferencesInt(context, PREF, KEY_KIND, 0) != kind) return false;
        long start = PreferencesUtil.getAppPreferencesLong(context, PREF, KEY_START, 0);
        long now = System.currentTimeMillis();
        return start > 0 && now >= start && now < start + getRemoveAdTime(context) * 1000L;
    }

    /**
     * The kind of ad-free time on offer (100 no interstitials, 200 no native ads, 300 none): the
     * account's ad group names it, and with no account (sign-in is not rebuilt) none is offered.
     */
    public static int getRemoveAdKind(Context context) {
        return 0;
    }

    /** Whether the user asked not to be offered ad-free time again. */
    public static boolean isDoNotShowAgain(Context context) {
        return PreferencesUtil.getAppPreferencesBool(context, PREF, KEY_DO_NOT_SHOW);
    }

    public static void setDoNotShowAgain(Context context) {
        PreferencesUtil.setAppPreferencesBool(context, PREF, KEY_DO_NOT_SHOW, true);
    }
}
