package com.fenvidor.android.manager.local;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvidor.android.common.app.OfficeLauncherActivity;
import com.fenvidor.android.common.provider.RecentFilesProvider;
import com.fenvidor.android.manager.file.LocalFile;

import java.io.File;

/** Opens a file of a list in the viewers, through the launcher that picks the viewer by its type. */
public final class LocalFileOpener {
    private LocalFileOpener() {
    }

    /** False when the file is gone. The file goes to the top of the recent files. */
    public static boolean open(Activity activity, LocalFile file) {
        if (!file.exists() || file.isDirectory()) {
            return false;
        }
        addRecent(activity, file);
        activity.startActivity(createIntent(activity, file));
        return true;
    }

    /** Puts the file at the top of the recent files. */
    public static void addRecent(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(RecentFilesProvider.COLUMN_PATH, file.getPath());
        values.put(RecentFilesProvider.COLUMN_TIME, System.currentTimeMillis());
        context.getContentResolver().insert(RecentFilesProvider.getRecentContentUri(context), values);
    }

    /** Local files always open where they are, so inPlace changes nothing for them. */
    public static boolean open(Activity activity, LocalFile file, boolean inPlace) {
        return open(activity, file);
    }

    public static Intent createIntent(Context context, LocalFile file) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        intent.setClass(context, OfficeLauncherActivity.class);
        return intent;
    }
}
