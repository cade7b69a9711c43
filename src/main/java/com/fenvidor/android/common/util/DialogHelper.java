package com.fenvidor.android.common.util;

import android.content.ContentResolver;
import android.net.Uri;

/** What the common dialogs ask of a document's uri. */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** A message attachment: a content uri of a mail provider's attachment. */
    public static boolean isAttachmentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && uri.toString().toLowerCase(java.util.Locale.ROOT).contains("attachment");
    }
}
