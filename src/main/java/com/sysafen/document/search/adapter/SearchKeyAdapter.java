/*
 * Feeds search-history suggestions to an autocomplete field. The base adapter's filtering calls
 * runQueryOnBackgroundThread, which reads PoLinkSearchManager's history for the typed text into a
 * two-column MatrixCursor and keeps the same keys in a list. getSearchKey maps a row position back
 * to its key from that list.
 */
package com.sysafen.document.search.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.BaseColumns;
import androidx.cursoradapter.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.TextView;

import com.sysafen.document.search.db.POSearchItem;
import com.sysafen.document.search.db.PoLinkSearchManager;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyAdapter extends ResourceCursorAdapter {
	/**
	 * CursorAdapter needs a column named _id; INDEX_ID and INDEX_SEARCH_KEY below match this
	 * column order.
	 */
	private final String[] PROJECTION	= new String[] { BaseColumns._ID, "key" };
	private final Context context;
	private List<String> mSearchKeyList;
	private SearchMatrixCursor mCursor;

	private class SearchMatrixCursor extends MatrixCursor {
		private static final String KEY_FILE_LIST = "KEY_SEARCH_ITEM";
		private Bundle mExtras ;
		public SearchMatrixCursor(String[] columnNames) {
			super(columnNames);
		}

		@Override
		public void setExtras(Bundle extras) {
			mExtras = extras;
		}

		@Override
		public Bundle getExtras() {
			return mExtras;
		}
	}

	public SearchKeyAdapter(Context context) {
		// Starts with no cursor and no auto-requery; rows only come from filtering.
		super(context, android.R.layout.simple_list_item_1, null, false);
		this.context = context;
	}

	@Override
	public CharSequence convertToString(Cursor cursor) {
		// Picking a suggestion puts its key text into the field rather than the cursor's default
		// string.
		return cursor.getString(INDEX_SEARCH_KEY);
	}

	private static final int INDEX_ID				= 0;
	private static final int INDEX_SEARCH_KEY		= 1;

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView tvSearchKey	= ( TextView ) view.findViewById( android.R.id.text1 );
		tvSearchKey.setText( cursor.getString( INDEX_SEARCH_KEY ) );
		tvSearchKey.setTextColor( Color.BLACK );
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// A null constraint gives no cursor, so no suggestions are shown.
		if (constraint == null)
			return null;

		SearchMatrixCursor searchCursor = new SearchMatrixCursor(PROJECTION);

		PoLinkSearchManager sm = PoLinkSearchManager.getInstance();
        ArrayList<POSearchItem> lstHistory = sm.getSearchHistoryList(constraint.toString());

        List<String> keyList = new ArrayList<>();
        for (int i = 0, len = lstHistory.size(); i < len; i++) {
            POSearchItem item = lstHistory.get(i);
        	// The _id is the loop index, so ids run 0 to n-1 and match row positions.
        	Object[] rows = {i, item.getSearchKey()};
        	
        	searchCursor.addRow(rows);
        	keyList.add(item.getSearchKey());
        }

		// Both fields are swapped together under the lock that getSearchKey also takes, since this
		// runs on a background thread.
		synchronized (this) {
			mSearchKeyList = keyList;
			mCursor = searchCursor;
		}
		return searchCursor;
	}

	public synchronized String getSearchKey(int position) {
		// Returns null before the first query; a position past the list size throws
		// IndexOutOfBoundsException.
		if ( mCursor == null )
			return null;

		if ( mSearchKeyList != null )
			return mSearchKeyList.get(position);
		else
			return null;
	}
}
