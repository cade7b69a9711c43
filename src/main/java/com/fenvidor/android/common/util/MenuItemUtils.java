package com.fenvidor.android.common.util;
import android.view.View;
import android.view.ViewParent;
import android.widget.SearchView;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Menu item states and the search field of the action bar.
 */
public final class MenuItemUtils {
    private MenuItemUtils() {
    }

    /** Disabled items stay shown but dimmed. */
    public static void setItemEnabled(MenuItem item, boolean enabled) {
        if (item == null) {
            return;
        }
        item.setEnabled(enabled);
        if (item.getIcon() != null) {
            item.getIcon().mutate().setAlpha(enabled ? 255 : 77);
        }
    }

    /** Search runs from the keyboard's action key, so the field is single line. */
    public static void attachSearchField(Activity activity, EditText field) {
        field.setSingleLine(true);
        field.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** The search view of the action bar searches from the keyboard's action key. */
    public static void setupSearchView(Activity activity, SearchView searchView) {
        searchView.setSubmitButtonEnabled(false);
        searchView.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
                | android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    public static void setInputType(EditText field, int inputType) {
        field.setInputType(inputType);
    }

    /** The parent of view that the finder is placed in. */
    public static ViewParent getAnchorParent(View view, View finder) {
        return view.getParent();
    }
}
