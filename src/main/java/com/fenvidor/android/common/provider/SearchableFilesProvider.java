/*
 * Answers search-suggestion queries by searching the external MediaStore files table for items
 * whose title contains the typed text and whose path ends in one of the extensions listed by
 * AppInfoUtils. Paths containing a dot-prefixed segment are left out. onCreate registers the
 * suggestion paths under the authority formed from the package name plus ".searchable", and query
 * accepts only those paths, taking the search text from selectionArgs[0]. getSuggestions builds
 * one combined SQL selection from every extension group and wraps the MediaStore cursor so that
 * suggestion column names resolve. insert, update and delete throw UnsupportedOperationException,
 * and getType returns null.
 */
package com.fenvidor.android.common.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvidor.android.common.util.AppInfoUtils;

public class SearchableFilesProvider extends ContentProvider {
		/**
		 * Underlying columns requested from MediaStore; the cursor wrapper maps them to suggestion
		 * text 1, text 2 and intent data id.
		 */
		private static final String[] PROJECTION = { "title", "_data", "_id" };
		private static final int SEARCH_SUGGEST = 0;
		public static final Uri EXTERNAL_URI = MediaStore.Files.getContentUri("external");

		private UriMatcher uri_matcher;

		/**
		 * With exts {pdf, txt}, query "ab" and a false flag this returns "(title LIKE '%ab%' AND
		 * _data LIKE '%.pdf') OR (title LIKE '%ab%' AND _data LIKE '%.txt') OR ", where the
		 * trailing OR joins the next group; an empty array returns "".
		 */
		private String generateSelection(String[] exts, String query, boolean lastAttatchDelimeter)
		{
			String selection = "";

			for (int i = 0; i < exts.length; ++i)
			{
				String extension = exts[i];
				if (lastAttatchDelimeter && i == exts.length - 1)
				{
					selection = new StringBuilder(selection + "(title LIKE '%" + query + "%' AND _data" + " LIKE '%.")
						.append(extension).append("')").toString();
				}
				else
				{
					selection = new StringBuilder(selection + "(title LIKE '%" + query + "%' AND _data" + " LIKE '%.")
						.append(extension).append("') OR ").toString();
				}
			}

			return selection;
		}
		
		public static String getAuthority(Context ctx)
		{
			return ctx.getApplicationContext().getPackageName() + ".searchable";
		}

		@Override
		public boolean onCreate() {
			this.uri_matcher = new UriMatcher(UriMatcher.NO_MATCH);

			String authority = SearchableFilesProvider.getAuthority(this.getContext());
			// Both the bare suggestion path and that path plus one more segment map to
			// SEARCH_SUGGEST; the extra segment is never read, since the search text comes from
			// selectionArgs.
			this.uri_matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY,
					SearchableFilesProvider.SEARCH_SUGGEST);
			this.uri_matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*",
					SearchableFilesProvider.SEARCH_SUGGEST);

			return true;
		}

		private Cursor getSuggestions(String query)
		{
			query = query.toLowerCase();
			// single quotes are doubled so the text stays inside the SQL string literals
			query = query.replace("'", "''");
			// Seven groups end with " OR " and the last one, passed true, does not, so the
			// parentheses enclose one complete disjunction over every extension.
			String selection = "(" + this.generateSelection(AppInfoUtils.firstSearchExtensions, query, false)
					+ this.generateSelection(AppInfoUtils.secondSearchExtensions, query, false)
					+ this.generateSelection(AppInfoUtils.thirdSearchExtensions, query, false)
					+ this.generateSelection(AppInfoUtils.fourthSearchExtensions, query, false)
					+ this.generateSelection(AppInfoUtils.fifthSearchExtensions, query, false)
					+ this.generateSelection(AppInfoUtils.sixthSearchExtensions, query, false)
					+ this.generateSelection(AppInfoUtils.seventhSearchExtensions, query, false)
					+ this.generateSelection(AppInfoUtils.lastSearchExtensions, query, true) + ")";
			// Excludes any path containing "/.", meaning any file inside or named as a
			// dot-prefixed folder or file.
			selection = selection + " AND (_data NOT LIKE '%/.%')";
			ContentResolver resolver = this.getContext().getContentResolver();
			// No selection arguments or sort order are used; the query text is already embedded in
			// the selection.
			Cursor c = resolver.query(SearchableFilesProvider.EXTERNAL_URI, SearchableFilesProvider.PROJECTION,
					selection, null, null);

			return new SearchableFilesCursorWrapper(this, c);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			throw new UnsupportedOperationException();
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection,
				String[] selectionArgs, String sortOrder) {
			switch (this.uri_matcher.match(uri))
			{
				case SearchableFilesProvider.SEARCH_SUGGEST:
					{
						// Only selectionArgs[0] is read, and any further entries are ignored.
						if (selectionArgs == null)
							throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
						return this.getSuggestions(selectionArgs[0]);
					}
				default:
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection,
				String[] selectionArgs) {
			throw new UnsupportedOperationException();
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			throw new UnsupportedOperationException();
		}

}
