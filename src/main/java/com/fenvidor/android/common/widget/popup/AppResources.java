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

    /** The size of the dictionary popup. */
    public static float getPopupWidth() {
        return resources.getDimension(com.fenvidor.android.common.R.dimen.kpopup_max_width);
    }

    public static float getPopupHeight() {
        return resources.getDimension(com.fenvidor.android.common.R.dimen.kpopup_max_height);
    }

    /** The colour and size of a caption's text. */
    public static int getTextColor() {
        return resources.getColor(android.R.color.primary_text_light);
    }

    public static int getTextSize() {
        return resources.getDimensionPixelSize(com.fenvidor.android.common.R.dimen.tficoncontextmenu_text_height);
    }
}
