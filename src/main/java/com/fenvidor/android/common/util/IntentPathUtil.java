package com.fenvidor.android.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.fenvidor.android.common.activity.AboutActivity;

/**
 * Intents the viewer starts.
 */
public final class IntentPathUtil {
    private IntentPathUtil() {
    }

    public static Intent createAboutIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    /** A chooser that sends the file at the content uri, readable by the receiver. */
    public static Intent createShareIntent(Context context, Uri uri, String name) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(context.getContentResolver().getType(uri));
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(send, name);
    }

    public static void launchIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** The list of the open-source licences. */
    public static Intent createLicenseIntent(Context context) {
        return new Intent().setClassName(context, "com.rensanor.showlicense.android.LicenseListActivity");
    }

    public static void startLicenseActivity(android.app.Activity activity, Intent intent) {
        launchIntent(activity, intent);
    }

    public static void startActivityForResult(android.app.Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void startActivity(Context context, Intent intent) {
        launchIntent(context, intent);
    }

    /** A notice of the framework's error screen: title, message and the intent to go on to. */
    public static Intent createMessageIntent(String title, String message, Intent next, Context context) {
        return new Intent().setClassName(context, "com.fenvidor.android.common.activity.ErrorActivity")
                .putExtra("title", title).putExtra("message", message).putExtra("next", next);
    }

    /** Starts the intent for a result; ActivityNotFoundException reaches the caller. */
    public static void startForResult(android.app.Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
