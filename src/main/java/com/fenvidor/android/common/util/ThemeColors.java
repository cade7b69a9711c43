package com.fenvidor.android.common.util;

import android.content.Context;

import com.fenvidor.android.common.R;

/** The colours of the viewers' theme that items draw with. */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The background of a selected item: the pressed colour. */
    public static int getBackgroundColor(Context context) {
        return context.getResources().getColor(R.color.default_pressed);
    }
}
