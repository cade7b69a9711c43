package com.privenex.push;

import android.os.Bundle;

/**
 * Stand-in for a push message of the app's push service: its type, text, counts and extras.
 */
public class PoLinkHttpPushData {
    public String pushType;
    public String msg;
    public boolean sync;
    public String BadgeCount;
    public Bundle extras;
    public int newMsgCount;
    public int unreadNoticeCount;

    static PoLinkHttpPushData fromExtras(Bundle extras) {
        PoLinkHttpPushData data = new PoLinkHttpPushData();
        data.extras = extras;
        if (extras != null) {
            data.pushType = extras.getString("pushType");
            data.msg = extras.getString("msg");
            data.sync = extras.getBoolean("sync");
            data.BadgeCount = extras.getString("BadgeCount");
        }
        return data;
    }
}
