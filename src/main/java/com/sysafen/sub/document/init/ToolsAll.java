package com.sysafen.sub.document.init;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Looks up the sub module's resources by name in the app's package, so that the module's screens
 * need no R class of their own, and tells whether a network is connected.
 */
public class ToolsAll {

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdLayout(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int findViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getIdString(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getIdColor(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getIdFromMimap(Context context, String name) {
        return getId(context, name, "mipmap");
    }

    public static float getDimen(Context context, String name) {
        return context.getResources().getDimension(getId(context, name, "dimen"));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
