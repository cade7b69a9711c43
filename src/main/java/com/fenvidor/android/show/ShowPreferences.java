/*
 * Reads and writes the slide show's view settings in the default SharedPreferences and shows three
 * of them as check boxes. The static getters and setters use the same keys the screen binds, so a
 * change made on the screen is seen by the next getter call, and the reverse. Some keys are
 * literal strings and others come from string resources, so the getters and onCreate must take
 * each key from the same source. onCreate builds the preference screen in code, then sets up the
 * action bar and a full-screen window.
 */
package com.fenvidor.android.show;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.view.WindowManager;

import com.fenvidor.android.common.preference.TFCheckBoxPreference;
import com.fenvidor.android.show.common.R;

public class ShowPreferences extends PreferenceActivity {
    public static int getTransitionType(Context context) {
        // The transition type is stored as a string: a missing value gives "1" and an unparsable
        // one falls back to 1, so "3" yields 3 and "x" yields 1.
        String type = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.show_pref_transition_type), "1");
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Sets the key, title and summary and returns the same object, so the call can be nested
     * inside addPreference.
     */
    private static Preference initPreference(Preference preference, String key, String title, String summary) {
        preference.setKey(key);
        preference.setTitle(title);
        preference.setSummary(summary);
        return preference;
    }

    /**
     * Resolves the key from a string resource, then reads it as a boolean through the same default
     * preferences.
     */
    private static Boolean getBooleanPreferenceByResId(Context context, int keyResId, boolean defValue) {
        return getBooleanPreference(context, context.getString(keyResId), false);
    }

    private static Boolean getBooleanPreference(Context context, String key, boolean defValue) {
        // Boxes the stored boolean; when the key has never been written, the default passed here
        // is returned.
        return Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue));
    }

    public static Boolean getCreateBackupCopy(Context context) {
        return getBooleanPreferenceByResId(context, R.string.show_pref_create_backup_copy, false);
    }

    public static Boolean getShowDetectShapes(Context context) {
        return getBooleanPreferenceByResId(context, R.string.show_pref_show_detect_shapes, false);
    }

    public static Boolean getShowAllComments(Context context) {
        // Defaults to true, matching the default that the check box sets in onCreate.
        return getBooleanPreference(context, "show.showAllComments", true);
    }

    public static Boolean getShowInkAnnotations(Context context) {
        return getBooleanPreference(context, "show.showInkAnnotations", true);
    }

    public static Boolean getShowHiddenSlides(Context context) {
        return getBooleanPreference(context, "show.showHiddenSlides", false);
    }

    private static void putBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the value is stored before the setter returns.
        editor.commit();
    }

    public static void setShowDetectShapes(Context context, boolean show) {
        putBooleanPreference(context, context.getString(R.string.show_pref_show_detect_shapes), show);
    }

    public static void setShowAllComments(Context context, boolean showAllComments) {
        putBooleanPreference(context, "show.showAllComments", showAllComments);
    }

    public static void setShowInkAnnotations(Context context, boolean showInkAnnotations) {
        putBooleanPreference(context, "show.showInkAnnotations", showInkAnnotations);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getBooleanExtra("SDKMode", false);
        getIntent().getIntExtra("remaindDays", 1);
        Resources res = getResources();
        // The category and the check boxes are all added to the root screen, so the category only
        // acts as a heading above the items that follow it.
        PreferenceScreen rootPreferenceGroup = getPreferenceManager().createPreferenceScreen(this);
        PreferenceCategory preferenceCategory = new PreferenceCategory(this);
        preferenceCategory.setTitle(res.getString(R.string.show_label_category_view));
        rootPreferenceGroup.addPreference(preferenceCategory);
        rootPreferenceGroup.addPreference(initPreference(new TFCheckBoxPreference(this), "show.showHiddenSlides", res.getString(R.string.show_label_show_hidden_slides), res.getString(R.string.show_desc_show_hidden_slides)));
        Preference inkPreference = initPreference(new TFCheckBoxPreference(this), "show.showInkAnnotations", res.getString(R.string.show_label_show_ink_annotations), res.getString(R.string.show_desc_show_ink_annotations));
        // The true default applies only while the key is unset, and it matches the getter's
        // default, so screen and getter agree before the user changes anything.
        inkPreference.setDefaultValue(Boolean.TRUE);
        rootPreferenceGroup.addPreference(inkPreference);
        Preference commentsPreference = initPreference(new TFCheckBoxPreference(this), "show.showAllComments", res.getString(R.string.show_label_show_all_comments), res.getString(R.string.show_desc_show_all_comments));
        commentsPreference.setDefaultValue(Boolean.TRUE);
        rootPreferenceGroup.addPreference(commentsPreference);
        // Attaching the finished screen binds each check box to its key in the default
        // preferences.
        setPreferenceScreen(rootPreferenceGroup);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowTitleEnabled(true);
        }
        getListView().setSelector(R.drawable.actionbar_item_bg);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up button. Finishing returns to the previous screen.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
