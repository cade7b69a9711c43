/*
 * Wraps the cursor returned by the searchable-files provider and translates column names between
 * its title, _data and _id columns and the search-suggestion column names of SearchManager.
 * Lookups by name turn suggestion names into underlying names before asking the peer, while
 * getColumnName and getColumnNames turn underlying names back into suggestion names. Apart from
 * setExtras, the remaining Cursor methods pass straight to the peer, which holds the data, the
 * position and the observers. Only names are translated; values, types and row movement are never
 * changed.
 */
package com.fenvidor.android.common.provider;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

class SearchableFilesCursorWrapper implements Cursor {
	public final SearchableFilesProvider provider;
	/**
	 * The wrapped cursor; the wrapper keeps no row position or data of its own.
	 */
	public Cursor peer;
	public SearchableFilesCursorWrapper(SearchableFilesProvider provider, Cursor peer)
	{
		this.provider = provider;
		this.peer = peer;
	}
	
	@Override
	public void close() {
		// Closing the wrapper closes the wrapped cursor too, so callers close only the wrapper.
		this.peer.close();
	}

	@Override
	public void copyStringToBuffer(int columIndex, CharArrayBuffer buffer) {
		this.peer.copyStringToBuffer(columIndex, buffer);
	}

	@Override
	@Deprecated
	public void deactivate() {
		this.peer.deactivate();
	}

	@Override
	public byte[] getBlob(int columnIndex) {
		return this.peer.getBlob(columnIndex);
	}

	@Override
	public int getColumnCount() {
		return this.peer.getColumnCount();
	}

	@Override
	public int getColumnIndex(String columnName) {
		// For example SUGGEST_COLUMN_TEXT_1 becomes "title" and the peer's index of title is
		// returned; any other name is passed unchanged, so the peer's own names also resolve.
		if (columnName.equals(SearchManager.SUGGEST_COLUMN_TEXT_1))
			columnName = "title";
		else if (columnName.equals(SearchManager.SUGGEST_COLUMN_TEXT_2))
			columnName = "_data";
		else if (columnName.equals(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID))
			columnName = "_id";
		
		return this.peer.getColumnIndex(columnName);
	}

	@Override
	public int getColumnIndexOrThrow(String columnName) {
		if (columnName.equals(SearchManager.SUGGEST_COLUMN_TEXT_1))
			columnName = "title";
		else if (columnName.equals(SearchManager.SUGGEST_COLUMN_TEXT_2))
			columnName = "_data";
		else if (columnName.equals(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID))
			columnName = "_id";
		
		// Uses the same mapping as getColumnIndex, but the peer throws IllegalArgumentException
		// when the mapped name is absent.
		return this.peer.getColumnIndexOrThrow(columnName);
	}

	@Override
	public String getColumnName(int columIndex) {
		// With the provider's projection {title, _data, _id}, index 0 reports
		// SUGGEST_COLUMN_TEXT_1, index 1 SUGGEST_COLUMN_TEXT_2 and index 2
		// SUGGEST_COLUMN_INTENT_DATA_ID.
		String columName = this.peer.getColumnName(columIndex);
		if (columName.equals("title"))
			columName = SearchManager.SUGGEST_COLUMN_TEXT_1;
		else if (columName.equals("_data"))
			columName = SearchManager.SUGGEST_COLUMN_TEXT_2;
		else if (columName.equals("_id"))
			columName = SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID;
		
		return columName;
	}

	@Override
	public String[] getColumnNames() {
		// Entries are overwritten in a copy of the array returned by the peer.
		String[] columnNames = this.peer.getColumnNames().clone();
		// Applies the same reverse mapping as getColumnName to each entry, so names and indices
		// agree in both directions.
		for (int i = 0; i < columnNames.length; ++i)
		{
			String columnName = columnNames[i];
			if (columnName.equals("title"))
				columnName = SearchManager.SUGGEST_COLUMN_TEXT_1;
			else if (columnName.equals("_data"))
				columnName = SearchManager.SUGGEST_COLUMN_TEXT_2;
			else if (columnName.equals("_id"))
				columnName = SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID;
			
			columnNames[i] = columnName;
		}
		return columnNames;
	}

	@Override
	public int getCount() {
		return this.peer.getCount();
	}

	@Override
	public double getDouble(int columIndex) {
		return this.peer.getDouble(columIndex);
	}

	@Override
	public Bundle getExtras() {
		return this.peer.getExtras();
	}

	@Override
	public float getFloat(int columnIndex) {
		return this.peer.getFloat(columnIndex);
	}

	@Override
	public int getInt(int columnIndex) {
		return this.peer.getInt(columnIndex);
	}

	@Override
	public long getLong(int columnIndex) {
		return this.peer.getLong(columnIndex);
	}

	@Override
	public Uri getNotificationUri() {
		return this.peer.getNotificationUri();
	}

	@Override
	public int getPosition() {
		return this.peer.getPosition();
	}

	@Override
	public short getShort(int columnIndex) {
		return this.peer.getShort(columnIndex);
	}

	@Override
	public String getString(int columnIndex) {
		// Values come straight from the peer; a suggestion column read by index gets the
		// underlying title, path or id text.
		return this.peer.getString(columnIndex);
	}

	@Override
	public int getType(int columnIndex) {
		return this.peer.getType(columnIndex);
	}

	@Override
	public boolean getWantsAllOnMoveCalls() {
		return this.peer.getWantsAllOnMoveCalls();
	}

	@Override
	public boolean isAfterLast() {
		return this.peer.isAfterLast();
	}

	@Override
	public boolean isBeforeFirst() {
		return this.peer.isBeforeFirst();
	}

	@Override
	public boolean isClosed() {
		return this.peer.isClosed();
	}

	@Override
	public boolean isFirst() {
		return this.peer.isFirst();
	}

	@Override
	public boolean isLast() {
		return this.peer.isLast();
	}

	@Override
	public boolean isNull(int columnIndex) {
		return this.peer.isNull(columnIndex);
	}

	@Override
	public boolean move(int offset) {
		// Movement changes the peer's position, which every getter then reads through the peer.
		return this.peer.move(offset);
	}

	@Override
	public boolean moveToFirst() {
		return this.peer.moveToFirst();
	}

	@Override
	public boolean moveToLast() {
		return this.peer.moveToLast();
	}

	@Override
	public boolean moveToNext() {
		return this.peer.moveToNext();
	}

	@Override
	public boolean moveToPosition(int position) {
		return this.peer.moveToPosition(position);
	}

	@Override
	public boolean moveToPrevious() {
		return this.peer.moveToPrevious();
	}

	@Override
	public void registerContentObserver(ContentObserver observer) {
		// Observers are attached to the peer, so they receive the peer's change notifications
		// directly.
		this.peer.registerContentObserver(observer);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		this.peer.registerDataSetObserver(observer);
	}

	@Override
	@Deprecated
	public boolean requery() {
		return this.peer.requery();
	}

	@Override
	public Bundle respond(Bundle extras) {
		return this.peer.respond(extras);
	}

	@Override
	@Deprecated
	public void setExtras(Bundle extras) {
		
	}

	@Override
	public void setNotificationUri(ContentResolver cr, Uri uri) {
		// The notification URI is set on the peer, which is what the forwarded observer
		// registrations listen on.
		this.peer.setNotificationUri(cr, uri);
	}

	@Override
	public void unregisterContentObserver(ContentObserver observer) {
		this.peer.unregisterContentObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		this.peer.unregisterDataSetObserver(observer);
	}

}
