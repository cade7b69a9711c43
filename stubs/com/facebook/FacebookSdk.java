// Stand-in for the Facebook SDK (com.facebook): Facebook sign-in is not rebuilt. Initializing only
// keeps the application context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context sContext;

    public static synchronized boolean isInitialized() {
        return sContext != null;
    }

    public static synchronized void sdkInitialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
