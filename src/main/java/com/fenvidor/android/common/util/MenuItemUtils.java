package com.fenvidor.android.common.util;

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
}
