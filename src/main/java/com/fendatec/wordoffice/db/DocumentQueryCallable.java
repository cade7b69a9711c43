/*
 * Runs a prepared Room query on the owner's database and maps the cursor rows to result objects,
 * with the mapping picked by the kind given at construction. call sends kinds 0, 2, 5, 6, 7, 8 and
 * 9 to readList, reads a single trash entry inline for kind 4, and sends every other kind to
 * readBoolean. readList builds path documents for kinds 0, 2 and 5 and cloud accounts for the
 * others. readBoolean reads the first column of the first row as a flag. Each branch closes its
 * cursor and releases the query in a finally block, so the query is handed back after one call and
 * the instance should not be called again.
 */
package com.fendatec.wordoffice.db;


import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fendatec.wordoffice.model.data.CloudAccountDto;
import com.fendatec.wordoffice.model.data.FavouriteDocument;
import com.fendatec.wordoffice.model.data.RecentDocument;
import com.fendatec.wordoffice.model.data.TrashDocument;

import java.util.ArrayList;
import java.util.concurrent.Callable;


public final class DocumentQueryCallable implements Callable {
    // Selects which query result mapping is used
    public final int kind;
    /**
     * Only its __db field is read here, as the database every query runs against.
     */
    public final DocumentDAO_Impl owner;
    /**
     * Arrives with its arguments already bound by the caller. It is released at the end of each
     * read, so this callable owns it once passed in.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only stores its arguments; no database work happens until call.
     */
    public DocumentQueryCallable(DocumentDAO_Impl impl, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.owner = impl;
        this.query = statement;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return readList();
            case 1:
            case 3:
                return readBoolean();
            case 4: {
                // Single trash entry, or null when the query returns no row
                RoomDatabase database = owner.__db;
                // Passing false and null means the rows are not copied into memory first and no
                // cancellation signal is attached.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // The column is looked up by name before any row is read, so a query without a
                    // path column throws here.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    TrashDocument _result = null;
                    // Only the first row is used; any further rows the query returns are ignored.
                    if (cursor.moveToFirst()) {
                        String _tmpPath = null;
                        // A NULL path still yields a TrashDocument holding a null path. The result
                        // is null only when there is no row at all.
                        if (!cursor.isNull(columnIndexOrThrow)) {
                            _tmpPath = cursor.getString(columnIndexOrThrow);
                        }
                        _result = new TrashDocument(_tmpPath);
                    }
                    // The return value is computed before the finally block runs, so closing the
                    // cursor does not affect what is returned.
                    return _result;
                } finally {
                    // Runs on both return and exception, closing the cursor before the query is
                    // handed back.
                    cursor.close();
                    query.release();
                }
            }
            default:
                return readBoolean();
        }
    }

    /**
     * Returns one element per cursor row, in cursor order. An empty result gives an empty list,
     * never null.
     */
    public final ArrayList readList() {
        DocumentDAO_Impl dao = owner;
        RoomSQLiteQuery roomSQLiteQuery = query;
        // Kinds 0, 2 and 5 read only a path column; kinds 6, 7, 8 and any other value read the ten
        // cloud account columns. Because call routes only 0, 2, 5, 6, 7, 8 and 9 here, the default
        // branch serves kind 9 when reached through call.
        switch (kind) {
            case 0:
            case 2:
            case 5: {
                // This local cursor named query shadows the query field, so the field is reached
                // through roomSQLiteQuery instead.
                Cursor query = DBUtil.query(dao.__db, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "path");
                    // getCount sizes the list up front. A result of 12 rows starts the list at
                    // capacity 12, so it never grows while filling.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String _tmpPath = null;
                        // isNull is checked first so that a NULL column becomes a null path
                        // instead of being passed to getString.
                        if (!query.isNull(columnIndexOrThrow)) {
                            _tmpPath = query.getString(columnIndexOrThrow);
                        }
                        ArrayList arrayList2 = arrayList;
                        // The outer kind picks the entity type for each row: 0 builds
                        // FavouriteDocument, 2 builds RecentDocument, and 5, the only other kind
                        // that reaches this branch, builds TrashDocument. Every element of one
                        // list therefore has the same type.
                        switch (kind) {
                            case 0:
                                FavouriteDocument _item = new FavouriteDocument(_tmpPath);
                                arrayList2.add(_item);
                                break;
                            case 2:
                                RecentDocument _item2 = new RecentDocument(_tmpPath);
                                arrayList2.add(_item2);
                                break;
                            default:
                                TrashDocument _item3 = new TrashDocument(_tmpPath);
                                arrayList2.add(_item3);
                                break;
                        }
                    }
                    return arrayList;
                } finally {
                    // Closes the cursor and then releases the query, even if building a row threw.
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
            case 6: {
                Cursor query2 = DBUtil.query(dao.__db, roomSQLiteQuery, false, null);
                try {
                    // All ten indexes are resolved once before the loop, so a missing column fails
                    // before any row is built and no lookup is repeated per row.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "email");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "cloud_type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "personId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "firstName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "lastName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "displayName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "authCode");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "googleIdToken2");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "photoUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "background");
                    // Sized from the row count, like the path lists, so the list is filled without
                    // resizing.
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        // Each of the ten columns follows the same pattern: a NULL in the database
                        // stays null in the object, and any other value is read as a string.
                        String _tmpEmail = null;
                        if (!query2.isNull(columnIndexOrThrow)) {
                            _tmpEmail = query2.getString(columnIndexOrThrow);
                        }
                        String _tmpCloudType = null;
                        if (!query2.isNull(columnIndexOrThrow2)) {
                            _tmpCloudType = query2.getString(columnIndexOrThrow2);
                        }
                        String _tmpPersonId = null;
                        if (!query2.isNull(columnIndexOrThrow3)) {
                            _tmpPersonId = query2.getString(columnIndexOrThrow3);
                        }
                        String _tmpFirstName = null;
                        if (!query2.isNull(columnIndexOrThrow4)) {
                            _tmpFirstName = query2.getString(columnIndexOrThrow4);
                        }
                        String _tmpLastName = null;
                        if (!query2.isNull(columnIndexOrThrow5)) {
                            _tmpLastName = query2.getString(columnIndexOrThrow5);
                        }
                        String _tmpDisplayName = null;
                        if (!query2.isNull(columnIndexOrThrow6)) {
                            _tmpDisplayName = query2.getString(columnIndexOrThrow6);
                        }
                        String _tmpAuthCode = null;
                        if (!query2.isNull(columnIndexOrThrow7)) {
                            _tmpAuthCode = query2.getString(columnIndexOrThrow7);
                        }
                        String _tmpGoogleIdToken2 = null;
                        if (!query2.isNull(columnIndexOrThrow8)) {
                            _tmpGoogleIdToken2 = query2.getString(columnIndexOrThrow8);
                        }
                        String _tmpPhotoUrl = null;
                        if (!query2.isNull(columnIndexOrThrow9)) {
                            _tmpPhotoUrl = query2.getString(columnIndexOrThrow9);
                        }
                        String _tmpBackground = null;
                        if (!query2.isNull(columnIndexOrThrow10)) {
                            _tmpBackground = query2.getString(columnIndexOrThrow10);
                        }
                        // The constructor arguments follow the column order that
                        // DocumentInsertAdapter binds: email, cloud_type, personId, firstName,
                        // lastName, displayName, authCode, googleIdToken2, photoUrl and
                        // background.
                        CloudAccountDto _item = new CloudAccountDto(_tmpEmail, _tmpCloudType, _tmpPersonId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpAuthCode, _tmpGoogleIdToken2, _tmpPhotoUrl, _tmpBackground);
                        arrayList2.add(_item);
                    }
                    // An empty cursor returns the empty list allocated above.
                    return arrayList2;
                } finally {
                    query2.close();
                    roomSQLiteQuery.release();
                }
            }
            // The mapping is identical to kind 6. Which accounts end up in the list depends only
            // on the query this instance was built with.
            case 7: {
                Cursor query3 = DBUtil.query(dao.__db, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query3, "email");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query3, "cloud_type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query3, "personId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query3, "firstName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query3, "lastName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query3, "displayName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query3, "authCode");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query3, "googleIdToken2");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query3, "photoUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query3, "background");
                    ArrayList arrayList3 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        String _tmpEmail = null;
                        if (!query3.isNull(columnIndexOrThrow)) {
                            _tmpEmail = query3.getString(columnIndexOrThrow);
                        }
                        String _tmpCloudType = null;
                        if (!query3.isNull(columnIndexOrThrow2)) {
                            _tmpCloudType = query3.getString(columnIndexOrThrow2);
                        }
                        String _tmpPersonId = null;
                        if (!query3.isNull(columnIndexOrThrow3)) {
                            _tmpPersonId = query3.getString(columnIndexOrThrow3);
                        }
                        String _tmpFirstName = null;
                        if (!query3.isNull(columnIndexOrThrow4)) {
                            _tmpFirstName = query3.getString(columnIndexOrThrow4);
                        }
                        String _tmpLastName = null;
                        if (!query3.isNull(columnIndexOrThrow5)) {
                            _tmpLastName = query3.getString(columnIndexOrThrow5);
                        }
                        String _tmpDisplayName = null;
                        if (!query3.isNull(columnIndexOrThrow6)) {
                            _tmpDisplayName = query3.getString(columnIndexOrThrow6);
                        }
                        String _tmpAuthCode = null;
                        if (!query3.isNull(columnIndexOrThrow7)) {
                            _tmpAuthCode = query3.getString(columnIndexOrThrow7);
                        }
                        String _tmpGoogleIdToken2 = null;
                        if (!query3.isNull(columnIndexOrThrow8)) {
                            _tmpGoogleIdToken2 = query3.getString(columnIndexOrThrow8);
                        }
                        String _tmpPhotoUrl = null;
                        if (!query3.isNull(columnIndexOrThrow9)) {
                            _tmpPhotoUrl = query3.getString(columnIndexOrThrow9);
                        }
                        String _tmpBackground = null;
                        if (!query3.isNull(columnIndexOrThrow10)) {
                            _tmpBackground = query3.getString(columnIndexOrThrow10);
                        }
                        CloudAccountDto _item = new CloudAccountDto(_tmpEmail, _tmpCloudType, _tmpPersonId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpAuthCode, _tmpGoogleIdToken2, _tmpPhotoUrl, _tmpBackground);
                        arrayList3.add(_item);
                    }
                    return arrayList3;
                } finally {
                    query3.close();
                    roomSQLiteQuery.release();
                }
            }
            // Repeats the same ten-column mapping, so any change to the cloud account columns has
            // to be made here and in the kind 6, 7 and default branches alike.
            case 8: {
                Cursor query3 = DBUtil.query(dao.__db, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query3, "email");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query3, "cloud_type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query3, "personId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query3, "firstName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query3, "lastName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query3, "displayName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query3, "authCode");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query3, "googleIdToken2");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query3, "photoUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query3, "background");
                    ArrayList arrayList4 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        String _tmpEmail = null;
                        if (!query3.isNull(columnIndexOrThrow)) {
                            _tmpEmail = query3.getString(columnIndexOrThrow);
                        }
                        String _tmpCloudType = null;
                        if (!query3.isNull(columnIndexOrThrow2)) {
                            _tmpCloudType = query3.getString(columnIndexOrThrow2);
                        }
                        String _tmpPersonId = null;
                        if (!query3.isNull(columnIndexOrThrow3)) {
                            _tmpPersonId = query3.getString(columnIndexOrThrow3);
                        }
                        String _tmpFirstName = null;
                        if (!query3.isNull(columnIndexOrThrow4)) {
                            _tmpFirstName = query3.getString(columnIndexOrThrow4);
                        }
                        String _tmpLastName = null;
                        if (!query3.isNull(columnIndexOrThrow5)) {
                            _tmpLastName = query3.getString(columnIndexOrThrow5);
                        }
                        String _tmpDisplayName = null;
                        if (!query3.isNull(columnIndexOrThrow6)) {
                            _tmpDisplayName = query3.getString(columnIndexOrThrow6);
                        }
                        String _tmpAuthCode = null;
                        if (!query3.isNull(columnIndexOrThrow7)) {
                            _tmpAuthCode = query3.getString(columnIndexOrThrow7);
                        }
                        String _tmpGoogleIdToken2 = null;
                        if (!query3.isNull(columnIndexOrThrow8)) {
                            _tmpGoogleIdToken2 = query3.getString(columnIndexOrThrow8);
                        }
                        String _tmpPhotoUrl = null;
                        if (!query3.isNull(columnIndexOrThrow9)) {
                            _tmpPhotoUrl = query3.getString(columnIndexOrThrow9);
                        }
                        String _tmpBackground = null;
                        if (!query3.isNull(columnIndexOrThrow10)) {
                            _tmpBackground = query3.getString(columnIndexOrThrow10);
                        }
                        CloudAccountDto _item = new CloudAccountDto(_tmpEmail, _tmpCloudType, _tmpPersonId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpAuthCode, _tmpGoogleIdToken2, _tmpPhotoUrl, _tmpBackground);
                        arrayList4.add(_item);
                    }
                    return arrayList4;
                } finally {
                    query3.close();
                    roomSQLiteQuery.release();
                }
            }
            // Reached for kind 9 through call. Because readList is public, it is also reached for
            // any other kind when readList is called directly. The mapping matches kinds 6 to 8.
            default: {
                Cursor query3 = DBUtil.query(dao.__db, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query3, "email");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query3, "cloud_type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query3, "personId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query3, "firstName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query3, "lastName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query3, "displayName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query3, "authCode");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query3, "googleIdToken2");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query3, "photoUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query3, "background");
                    ArrayList arrayList5 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        String _tmpEmail = null;
                        if (!query3.isNull(columnIndexOrThrow)) {
                            _tmpEmail = query3.getString(columnIndexOrThrow);
                        }
                        String _tmpCloudType = null;
                        if (!query3.isNull(columnIndexOrThrow2)) {
                            _tmpCloudType = query3.getString(columnIndexOrThrow2);
                        }
                        String _tmpPersonId = null;
                        if (!query3.isNull(columnIndexOrThrow3)) {
                            _tmpPersonId = query3.getString(columnIndexOrThrow3);
                        }
                        String _tmpFirstName = null;
                        if (!query3.isNull(columnIndexOrThrow4)) {
                            _tmpFirstName = query3.getString(columnIndexOrThrow4);
                        }
                        String _tmpLastName = null;
                        if (!query3.isNull(columnIndexOrThrow5)) {
                            _tmpLastName = query3.getString(columnIndexOrThrow5);
                        }
                        String _tmpDisplayName = null;
                        if (!query3.isNull(columnIndexOrThrow6)) {
                            _tmpDisplayName = query3.getString(columnIndexOrThrow6);
                        }
                        String _tmpAuthCode = null;
                        if (!query3.isNull(columnIndexOrThrow7)) {
                            _tmpAuthCode = query3.getString(columnIndexOrThrow7);
                        }
                        String _tmpGoogleIdToken2 = null;
                        if (!query3.isNull(columnIndexOrThrow8)) {
                            _tmpGoogleIdToken2 = query3.getString(columnIndexOrThrow8);
                        }
                        String _tmpPhotoUrl = null;
                        if (!query3.isNull(columnIndexOrThrow9)) {
                            _tmpPhotoUrl = query3.getString(columnIndexOrThrow9);
                        }
                        String _tmpBackground = null;
                        if (!query3.isNull(columnIndexOrThrow10)) {
                            _tmpBackground = query3.getString(columnIndexOrThrow10);
                        }
                        CloudAccountDto _item = new CloudAccountDto(_tmpEmail, _tmpCloudType, _tmpPersonId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpAuthCode, _tmpGoogleIdToken2, _tmpPhotoUrl, _tmpBackground);
                        arrayList5.add(_item);
                    }
                    return arrayList5;
                } finally {
                    query3.close();
                    roomSQLiteQuery.release();
                }
            }
        }
    }

    /**
     * Reads the first column of the first row as a flag: nonzero gives true and zero gives false.
     * An empty result and a NULL value both give null. For example, a row holding 3 yields true
     * and a row holding 0 yields false.
     */
    public final Boolean readBoolean() {
        DocumentDAO_Impl dao = owner;
        RoomSQLiteQuery roomSQLiteQuery = query;
        // All three branches run the same steps, so for any given query the result does not depend
        // on which branch kind selects.
        switch (kind) {
            case 1:
                Cursor query = DBUtil.query(dao.__db, roomSQLiteQuery, false, null);
                try {
                    Boolean _result = null;
                    // The value is read by position rather than by name, so the query's single
                    // result column can carry any alias.
                    if (query.moveToFirst()) {
                        Integer _tmp = null;
                        // Checking isNull before getInt keeps a NULL value apart from zero, so
                        // NULL yields null rather than false.
                        if (!query.isNull(0)) {
                            _tmp = query.getInt(0);
                        }
                        if (_tmp != null) {
                            _result = _tmp != 0;
                        }
                    }
                    // Returned only after the finally block has closed the cursor and released the
                    // query.
                    return _result;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            case 3:
                // Reuses the cursor variable declared under case 1, because all cases of a switch
                // share one scope; it is assigned here, not declared again.
                query = DBUtil.query(dao.__db, roomSQLiteQuery, false, null);
                try {
                    Boolean _result = null;
                    if (query.moveToFirst()) {
                        Integer _tmp = null;
                        if (!query.isNull(0)) {
                            _tmp = query.getInt(0);
                        }
                        if (_tmp != null) {
                            _result = _tmp != 0;
                        }
                    }
                    return _result;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            default:
                // Reached through call only for kinds outside 0 to 9. Other kinds reach it only
                // when readBoolean is called directly.
                Cursor query2 = DBUtil.query(dao.__db, roomSQLiteQuery, false, null);
                try {
                    Boolean _result = null;
                    if (query2.moveToFirst()) {
                        Integer _tmp = null;
                        if (!query2.isNull(0)) {
                            _tmp = query2.getInt(0);
                        }
                        if (_tmp != null) {
                            _result = _tmp != 0;
                        }
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query is released, the same order every
                    // branch in this class uses.
                    query2.close();
                    roomSQLiteQuery.release();
                }
        }
    }
}
