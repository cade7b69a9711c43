/*
 * Finishes an export once it ends. A failure shows an error naming the file. A success either
 * sends the file to another app through a share intent, or shows its path in a toast. The share
 * flag given at construction decides which.
 */
package com.fenvidor.android.calc.action;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.ProviderAuthorities;

import java.io.File;

/**
 * Told when an export ends: a finished file is sent on (share) or its place shown; a failed
 * export is reported.
 */
public class ExportListener {
    public final ExportHelper helper;
    public final String name;
    public final String path;
    public final boolean share;

    public ExportListener(ExportHelper helper, String name, String path, boolean share) {
        this.helper = helper;
        this.name = name;
        this.path = path;
        this.share = share;
    }

    public void onExported(boolean done) {
        // A failed export stops here, so nothing is shared or shown for a partial file.
        if (!done) {
            this.helper.activity.showErrorMessage(this.name, false);
            return;
        }
        if (this.share) {
            // The file is handed out as a content uri from the app's FileProvider authority, so
            // the receiving app gets access through the provider rather than a raw path.
            Uri uri = FileProvider.getUriForFile(this.helper.activity,
                    ProviderAuthorities.getAuthority(this.helper.activity), new File(this.path));
            IntentPathUtil.launchIntent(this.helper.activity,
                    IntentPathUtil.createShareIntent(this.helper.activity, uri, this.name));
        } else {
            // Without sharing, the user is only told where the file was written.
            this.helper.activity.showToast(this.path, 2000, 0, 0, 0);
        }
    }
}
