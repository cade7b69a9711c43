/*
 * Builds share intents: one for a single file whose MIME type the content resolver looks up, and
 * one for several files whose type the caller gives, each with an optional subject, then shows
 * them through the system chooser.
 */
package com.fenvidor.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Send intents for files the viewers share.
 */
public final class ShareIntents {
    private ShareIntents() {
    }

    /** Sends one file; the type comes from the uri. */
    public static Intent createSendIntent(Context context, Uri uri, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The resolver may know no type for the uri and return null; the generic binary type is
        // then used so the intent still has one.
        String type = context.getContentResolver().getType(uri);
        intent.setType(type != null ? type : "application/octet-stream");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        return intent;
    }

    /**
     * The caller passes the type because the files may differ; the whole list travels as one
     * EXTRA_STREAM extra.
     */
    public static Intent createSendMultipleIntent(Context context, ArrayList<Uri> uris, String subject, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        return intent;
    }

    /** Lets the user pick the app to share with. */
    public static void startShare(Activity activity, Intent intent) {
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
