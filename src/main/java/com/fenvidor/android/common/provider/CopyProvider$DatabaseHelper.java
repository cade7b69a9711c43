package com.fenvidor.android.common.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The copy provider's database, copy.db (version 2): the table of copies, whose columns its projection names. */
class CopyProvider$DatabaseHelper extends SQLiteOpenHelper {
    CopyProvider$DatabaseHelper(Context context) {
        super(context, "copy.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE copies (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT, extra TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS copies");
        onCreate(db);
    }
}
