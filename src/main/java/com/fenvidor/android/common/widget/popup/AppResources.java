package com.fenvidor.android.common.widget.popup;

import android.content.res.Resources;

/**
 * The resources that the framework's popups read their sizes and colours from; set by the action
 * bar and the touch items before a popup is made.
 */
public final class AppResources {
    public static Resources resources;

    private AppResources() {
    }
}
