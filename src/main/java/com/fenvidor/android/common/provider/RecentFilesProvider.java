/*
 * Stores recent and favorite file paths in two identically shaped SQLite tables behind one
 * authority, the package name plus ".recentfiles". Each call picks its table from the uri's last
 * segment, and every write notifies observers of that uri. Since path is UNIQUE and insert uses
 * REPLACE, SQLite deletes the old row of a known path before inserting the new one, so that path's
 * _id may change.
 */
package com.fenvidor.android.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The files opened lately and the files marked as favorites (recentfiles.db): tables "recent" and
 * "favorite", each a file's path (one row a path) and the time it was opened or marked.
 */
public class RecentFilesProvider extends ContentProvider {
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_TIME = "time";

    private SQLiteOpenHelper helper;

    private static Uri baseUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".recentfiles");
    }

    public static Uri getRecentContentUri(Context context) {
        return Uri.withAppendedPath(baseUri(context), "recent");
    }

    public static Uri getFavoriteContentUri(Context context) {
        return Uri.withAppendedPath(baseUri(context), "favorite");
    }

    /**
     * Only the two table names pass, so a row uri returned by insert, such as .../recent/7, is
     * rejected here and no other text reaches SQL as a table name.
     */
    private static String table(Uri uri) {
        String table = uri.getLastPathSegment();
        if (!"recent".equals(table) && !"favorite".equals(table)) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return table;
    }

    @Override
    public boolean onCreate() {
        // The helper opens and creates the database lazily, on the first getReadableDatabase or
        // getWritableDatabase call.
        helper = new SQLiteOpenHelper(getContext(), "recentfiles.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE recent (_id INTEGER PRIMARY KEY, path TEXT UNIQUE, time INTEGER)");
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY, path TEXT UNIQUE, time INTEGER)");
            }

            // Version 1 has no upgrade steps, so raising the version number alone leaves both
            // tables as they are.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, arguments and sort order go straight to SQLite; grouping is not offered.
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** A path that is there already gets the new time. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row id is appended, so id 7 on the recent uri gives .../recent/7.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        // Observers are notified even when no row matched and count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Neither table reports a MIME type.
        return null;
    }
}
