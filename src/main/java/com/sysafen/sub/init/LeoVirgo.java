package com.sysafen.sub.init;

import android.app.Activity;
import android.content.Context;

import com.sysafen.sub.document.init.ToolsAll;

import bz.ip.qz.AdCenter;

/** The sub module's network check and its load-and-show of a full-screen ad placement. */
public class LeoVirgo {

    public static boolean isNetworkConnected(Context context) {
        return ToolsAll.isNetworkConnected(context);
    }

    public static void loadAndShow(Activity activity, String param) {
        if (isNetworkConnected(activity)) {
            AdCenter.loadAndShow(activity, param);
        }
    }
}
