package com.privenex.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Sends documents from the editors: by mail, as attachments, through the mail app that the user
 * chooses.
 */
public class EvShareHalper {

    public static void shareEmail(Activity activity, ArrayList<Uri> uris) {
        Intent mail = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("message/rfc822")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(mail, null));
    }
}
