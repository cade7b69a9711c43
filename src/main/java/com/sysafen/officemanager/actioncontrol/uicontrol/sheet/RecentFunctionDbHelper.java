package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The sheet editor's recently used functions: one row a function (its name, format and details),
 * the latest last, at most MAX_COUNT of them.
 */
public class RecentFunctionDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "recent_function.db";
    private static final String TABLE = "recent_function";
    private static final int MAX_COUNT = 10;

    public RecentFunctionDbHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DB_NAME, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, format TEXT, details TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Records a use of the function: it moves to the end of the list. */
    public void InsertFavorite(String name, String format, String details) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "name = ?", new String[] {name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("format", format);
        values.put("details", details);
        db.insert(TABLE, null, values);
        db.execSQL("DELETE FROM " + TABLE + " WHERE _id NOT IN (SELECT _id FROM " + TABLE + " ORDER BY _id DESC LIMIT ?)", new Object[] {MAX_COUNT});
    }

    public Cursor getFunctionListCursor() {
        return getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
    }
}
