/*
 * Reads and empties a single SQLite table of waiting file-open reports, kept in
 * FileOpenReporting.db at schema version 1. getFileOpenReportDatas turns each row into a
 * FileOpenReportingData, and deleteAll removes every row.
 */
package com.privenex.fileopenReporting;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.httpmodule.define.PoHttpEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The file-open reports that wait for upload, kept in a database table.
 */
public class FileOpenReportingDBManager extends SQLiteOpenHelper {
    private static final String TABLE = "file_open_report";

    public FileOpenReportingDBManager(Context context) {
        super(context, "FileOpenReporting.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order matters: the read passes null for the columns, gets them in table order
        // and takes them by index 0 to 4.
        db.execSQL("CREATE TABLE " + TABLE + " (fileId TEXT, ext TEXT, size INTEGER, level TEXT, position TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public List<FileOpenReportingData> getFileOpenReportDatas() {
        List<FileOpenReportingData> list = new ArrayList<>();
        // try-with-resources closes the cursor even when converting a row throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                FileOpenReportingData data = new FileOpenReportingData();
                data.fileId = c.getString(0);
                data.ext = c.getString(1);
                data.size = c.getLong(2);
                // Level and position are stored as enum constant names. valueOf throws
                // IllegalArgumentException on a name it does not know, which ends the whole read
                // with no list returned.
                data.level = PoHttpEnum.FileOpenLevel.valueOf(c.getString(3));
                data.position = PoHttpEnum.FileOpenPosition.valueOf(c.getString(4));
                list.add(data);
            }
        }
        return list;
    }

    public void deleteAll() {
        // A null where clause deletes all rows.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
