package com.privenex.office.define;

import android.os.Build;
import android.view.View;

/** Device features that the editors switch: handwriting with a stylus in a text field. */
public class POSFeatureWrapper {

    private static final POSFeatureWrapper sInstance = new POSFeatureWrapper();

    public static POSFeatureWrapper getInstance() {
        return sInstance;
    }

    public void turnOnWritingBuddy(View view) {
        if (Build.VERSION.SDK_INT >= 33)
            view.setAutoHandwritingEnabled(true);
    }

    public void turnOffWritingBuddy(View view) {
        if (Build.VERSION.SDK_INT >= 33)
            view.setAutoHandwritingEnabled(false);
    }
}
