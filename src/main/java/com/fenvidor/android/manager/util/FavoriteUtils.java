package com.fenvidor.android.manager.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvidor.android.common.provider.RecentFilesProvider;

import java.io.File;

/** Marks files as favorites and takes them out again. */
public final class FavoriteUtils {
    private FavoriteUtils() {
    }

    public static boolean isFavorite(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(RecentFilesProvider.getFavoriteContentUri(context),
                new String[] {RecentFilesProvider.COLUMN_PATH}, "path = ?", new String[] {path}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * favorite: whether the file is a favorite now; it is taken out then, else marked. notify tells
     * the lists that watch the favorites.
     */
    public static void updateFavorite(Context context, File file, boolean favorite, boolean notify) {
        Uri uri = RecentFilesProvider.getFavoriteContentUri(context);
        if (favorite) {
            context.getContentResolver().delete(uri, "path = ?", new String[] {file.getPath()});
        } else {
            ContentValues values = new ContentValues();
            values.put(RecentFilesProvider.COLUMN_PATH, file.getPath());
            values.put(RecentFilesProvider.COLUMN_TIME, System.currentTimeMillis());
            context.getContentResolver().insert(uri, values);
        }
        if (notify) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }
}
