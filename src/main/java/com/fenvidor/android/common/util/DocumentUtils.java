package com.fenvidor.android.common.util;

import android.app.Activity;

/**
 * What a viewer tells its host about its document. The host here keeps no list of the documents
 * that its viewers opened, so there is nothing to record.
 */
public final class DocumentUtils {

    private DocumentUtils() {
    }

    /** A viewer finished loading its document. */
    public static void onDocumentLoaded(Activity activity) {
    }

    /** A viewer came back to the front. */
    public static void resume() {
    }
}
