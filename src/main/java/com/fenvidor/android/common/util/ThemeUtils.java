package com.fenvidor.android.common.util;

import android.app.Activity;

import com.officedocument.word.docx.document.viewer.R;

/**
 * The theme of the framework's viewers: the platform's action bar, which their sheet list and
 * search use, on the app's colours.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static void apply(Activity activity) {
        activity.setTheme(R.style.TFViewerTheme);
    }
}
