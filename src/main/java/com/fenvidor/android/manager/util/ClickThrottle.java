package com.fenvidor.android.manager.util;

import android.content.Context;

import com.fenvidor.android.common.util.DisplayUtil;

/** The file manager's screens' sizes in pixels. */
public final class ClickThrottle {
    private ClickThrottle() {
    }

    public static int dpToPx(Context context, int dp) {
        return DisplayUtil.dpToPx(context, dp);
    }
}
