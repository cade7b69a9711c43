/*
 * Builds a bookmarks content URI from the application's package name and caches it, and inserts
 * bookmark rows through the content resolver.
 */
package com.lordedor.office;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.shared.util.StringBuilderHelper;

public class BookmarksAdapter {

    private static final String NAME = "name";
    private static final String DESC = "desc";
    private static final String PATH = "path";
    private static final String OFFSET = "offset";


    /**
     * Computed once per process from the first context passed, then reused.
     */
    private static Uri base;
    public static Uri getBaseUri(Context context) {
        if (base == null) {
            String pkgName = context.getApplicationContext().getPackageName();
            if (pkgName.endsWith(".appviewer")) {
                pkgName = pkgName.substring(0, pkgName.length() - 10);
                base = Uri.parse(StringBuilderHelper.create("content://", pkgName).append(".fm.bookmarks").toString());
            } else {
                base = Uri.parse(StringBuilderHelper.create("content://", pkgName).append(".bookmarks").toString());
            }
        }
        return base;
    }


    public static void insert(Context ctx, Uri uri, String name, String desc, String path, int offset) {
        ContentValues bookmarkItem = new ContentValues();

        // A null name or desc leaves that column out of the row, while path and offset are always
        // put. The row goes to the given uri, which need not be the base one.
        if ( name != null )
            bookmarkItem.put(NAME, name);

        if ( desc != null )
            bookmarkItem.put(DESC, desc);

        bookmarkItem.put(PATH, path);
        bookmarkItem.put(OFFSET, offset);

        ctx.getContentResolver().insert(
                uri, bookmarkItem);
    }
}
