package com.fenvidor.android.common.util;

import android.view.View;

/** View helpers. */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** 0 lays the view out left to right, 1 right to left. */
    public static void setLayoutDirection(View view, int direction) {
        view.setLayoutDirection(direction == 1 ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
