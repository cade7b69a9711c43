package com.sysafen.sub.document.init;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Looks up the sub module's resources by name in the app's package, so that the module's screens
 * need no R class of their own, tells whether a network is connected, sets the module's font and opens an
 * app's store page.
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

    /** The module names no font file of its own: its texts take the system's sans-serif. */
    public static void setFontForTextView(Activity activity, TextView view) {
        view.setTypeface(Typeface.SANS_SERIF);
    }

    public static void setFontForButon(Activity activity, Button button) {
        button.setTypeface(Typeface.SANS_SERIF);
    }

    /** The app's page in the store app, or on the store's web site where no store app is installed. */
    public static void launchToMaketAppPro(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
