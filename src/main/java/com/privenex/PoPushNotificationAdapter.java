package com.privenex;

import android.content.Context;

/**
 * What the push service needs from the app to show a notice: its context.
 */
public class PoPushNotificationAdapter {
    private final Context mContext;

    public PoPushNotificationAdapter(Context context) {
        mContext = context;
    }
}
