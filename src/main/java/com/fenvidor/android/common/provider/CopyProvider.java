/*
 * Stores copy records (_id, _data, mime_type, extra) in one SQLite table and serves them as a
 * ContentProvider under the authority formed from the application package name plus ".copy".
 * onCreate must run before any other provider call, because it builds the database helper and the
 * UriMatcher that every operation uses to tell the whole-table URI apart from a single-row URI
 * ending in a numeric id. Query, update and delete act on the whole table or on one row, and each
 * write notifies the content resolver on the URI it was given. A successful insert also calls
 * every listener in the static list. openFile hands off to ContentProvider's openFileHelper, which
 * opens the file named in the row's _data column.
 */
package com.fenvidor.android.common.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class CopyProvider extends ContentProvider {
	public static final String CONTENT_TYPE = "vnd.thinkfree.cursor.dir/vnd.tf.thinkdroid.copy";
	public static final String CONTENT_ITEM_TYPE = "vnd.thinkfree.cursor.item/vnd.tf.thinkdroid.copy";
	
	private static final String DATABASE_NAME = "copy.db";
	private static final int DATABASE_VERSION = 2;
	private static final String TABLE_NAME = "copies";
	private static final String PATH = "copies";

	private static final int COPY_ID_PATH_POSITION = 1;
	/**
	 * Set by the first getContentUri call and shared by all instances; later calls return it
	 * without looking at the context they pass.
	 */
	private static Uri contentUri;

	/**
	 * Identity map for the four columns, handed to the query builder for both URI shapes.
	 */
	private static final HashMap<String, String> COPIES_PROJECTION_MAP;
	/**
	 * Match codes returned by uri_matcher; COPIES is the table URI and COPY_ID is the table URI
	 * followed by a numeric row id.
	 */
	private static final int COPIES = 1;
	private static final int COPY_ID = 2;
	
	private UriMatcher uri_matcher;
	private SQLiteOpenHelper dbHelper;
	
    public static final String[] READ_COPY_PROJECTION = new String[] {
        	"_id", // 0
            "_data", // 1
            "mime_type", // 2
            "extra",	// 3
            
        };
    
	/**
	 * Static, so it is shared by every provider instance in the process; insert calls each entry
	 * in list order.
	 */
	private static ArrayList<CopyProvider$OnDBUpdateListener> listeners = new ArrayList<CopyProvider$OnDBUpdateListener>();
	
	public static void addDBUpdateListener(CopyProvider$OnDBUpdateListener listener){
		listeners.add(listener);
	}
	
	public static String getAuthority(Context context) {
		Log.d("COPY", "getAuthority 12");
		// For a package named com.example.app this yields com.example.app.copy, the same authority
		// that onCreate registers with the matcher.
		String n = context.getApplicationContext().getPackageName() + ".copy";
		Log.d("COPY", "getAuthority 13"+n);
		return n;
	}

	public static Uri getContentUri(Context context) {
		Log.d("COPY", "getContentUri 14");
		if (contentUri == null) {
			String uri = "content://" + getAuthority(context) + "/" + CopyProvider.PATH;
			contentUri = Uri.parse(uri);
			Log.d("COPY", "getContentUri 15"+uri);
		}

		return contentUri;
	}

	static {
		COPIES_PROJECTION_MAP = new HashMap<String, String>();
		COPIES_PROJECTION_MAP.put("_id", "_id");
		COPIES_PROJECTION_MAP.put("_data", "_data");
		COPIES_PROJECTION_MAP.put("mime_type", "mime_type");
		COPIES_PROJECTION_MAP.put("extra", "extra");
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		Log.d("COPY", "delete 5");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Log.d("COPY", "delete 6");
		int count;
		// The table URI applies the caller's where clause as given; the row URI narrows it to one
		// id first.
		switch (uri_matcher.match(uri)) {
		case COPIES:
			count = db.delete(CopyProvider.TABLE_NAME, where, whereArgs);
			Log.d("COPY", "delete 7");
			break;
		case COPY_ID:
			String copy_id = uri.getPathSegments().get(CopyProvider.COPY_ID_PATH_POSITION);
			// The "#" pattern lets only digits into this segment, so the clause reads like
			// "_id=7", and a caller clause "x=?" turns it into "_id=7 AND x=?" with whereArgs
			// still binding only the caller's placeholders.
			String idWhere = "_id=" + copy_id;
			Log.d("COPY", "delete 8");
			if (where != null) {
				idWhere = idWhere + " AND " + where;
				Log.d("COPY", "delete 9");
			}
			count = db.delete(CopyProvider.TABLE_NAME, idWhere, whereArgs);
			Log.d("COPY", "delete 10");
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		Log.d("COPY", "delete 11");

		// Sent even when count is 0, on the URI the caller used.
		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

	@Override
	public String getType(Uri uri) {
		Log.d("COPY", "getType 24"+uri.toString());
		switch (uri_matcher.match(uri)) {
		case COPIES:
			Log.d("COPY", "getType 25");
			return CopyProvider.CONTENT_TYPE;

		case COPY_ID:
			Log.d("COPY", "getType 26");
			return CopyProvider.CONTENT_ITEM_TYPE;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues input_values) {
		Log.d("COPY", "insert 1");
		// Rows are added only through the table URI; a row URI throws.
		if (uri_matcher.match(uri) != CopyProvider.COPIES) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		Log.d("COPY", "insert 2");
		// The caller's values are copied before the insert, and a null argument becomes an empty
		// set.
		ContentValues values = (input_values != null) ? new ContentValues(input_values) : new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		long rowId = db.insert(CopyProvider.TABLE_NAME, "", values);
		Log.d("COPY", "insert 3");
		if (rowId > 0) {
			Uri copy_id_uri = ContentUris.withAppendedId(CopyProvider.getContentUri(getContext()), rowId);
			// Observers are told about the table URI that was passed in, not the new row URI.
			getContext().getContentResolver().notifyChange(uri, null);
			Log.d("COPY", "insert 4");
			// Listeners run synchronously on the inserting thread, after the resolver notification
			// and before the new URI is returned.
			if(listeners.size() != 0){
				for(int i=0; i < listeners.size(); i++){
					listeners.get(i).onDBUpdated();
				}
			}
			Log.d("COPY", "insert 5");
			return copy_id_uri;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		Log.d("COPY", "onCreate 16");
		// The database itself is opened lazily, on the first getWritableDatabase or
		// getReadableDatabase call.
		dbHelper = new CopyProvider$DatabaseHelper(getContext());

		uri_matcher = new UriMatcher(UriMatcher.NO_MATCH);
		String authority = CopyProvider.getAuthority(getContext());
		Log.d("COPY", "onCreate 17"+authority);
		// "copies" maps to COPIES and "copies/#" to COPY_ID; any other path matches NO_MATCH, so
		// the operations throw IllegalArgumentException.
		uri_matcher.addURI(authority, CopyProvider.PATH, CopyProvider.COPIES);
		uri_matcher.addURI(authority, CopyProvider.PATH + "/#", CopyProvider.COPY_ID);

		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		try {
			return openFileHelper(uri, mode);
		} catch (FileNotFoundException e) {
			// Any FileNotFoundException from the helper is replaced by a new one that carries no
			// message.
			throw new FileNotFoundException();
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selArgs, String sort) {
		Log.d("COPY", "query 17"+uri.toString());
		SQLiteQueryBuilder tables = new SQLiteQueryBuilder();
		tables.setTables(CopyProvider.TABLE_NAME);
		Log.d("COPY", "query 18"+CopyProvider.TABLE_NAME);
		String orderBy = sort;
		Log.d("COPY", "query 19"+uri_matcher.toString());
		switch (uri_matcher.match(uri)) {
		case COPIES:
			Log.d("COPY", "query 20");
			tables.setProjectionMap(COPIES_PROJECTION_MAP);
			break;

		case COPY_ID:
			Log.d("COPY", "query 21");
			tables.setProjectionMap(COPIES_PROJECTION_MAP);
			String copy_id = uri.getPathSegments().get(CopyProvider.COPY_ID_PATH_POSITION);
			// The builder joins this id condition with the caller's selection using AND.
			tables.appendWhere("_id=" + copy_id);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		Log.d("COPY", "query 23");
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// No grouping or having is applied; the caller's sort order is passed through as given.
		Cursor cursor = tables.query(db, projection, selection, selArgs, null, null, orderBy);
		
		if (cursor != null) {
			// Lets the cursor hear the notifyChange calls made by insert, update and delete on
			// this URI.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		// Same URI handling as delete: the table URI uses the caller's where clause, and the row
		// URI adds "_id=<id>" in front with AND.
		switch (uri_matcher.match(uri)) {
		case COPIES:
			count = db.update(CopyProvider.TABLE_NAME, values, where, whereArgs);
			break;

		case COPY_ID:
			String copy_id = uri.getPathSegments().get(CopyProvider.COPY_ID_PATH_POSITION);
			String idWhere = "_id=" + copy_id;
			if (where != null) {
				idWhere = idWhere + " AND " + where;
			}
			count = db.update(CopyProvider.TABLE_NAME, values, idWhere, whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

}
