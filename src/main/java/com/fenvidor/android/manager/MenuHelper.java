package com.fenvidor.android.manager;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

/** The options menu that the file manager's screens share. */
public final class MenuHelper {
    private MenuHelper() {
    }

    /** Login and logout show only where a screen's service asks for them. */
    public static void prepareOptionsMenu(Activity activity, Menu menu) {
        MenuItem login = menu.findItem(R.id.menu_login);
        if (login != null) {
            login.setVisible(false);
        }
        MenuItem logout = menu.findItem(R.id.menu_logout);
        if (logout != null) {
            logout.setVisible(false);
        }
    }

    /** Up closes the screen; other items are left to the screen. */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
