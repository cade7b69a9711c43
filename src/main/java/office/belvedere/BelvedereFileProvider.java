/*
 * Wraps FileProvider's query so the returned cursor always carries a "_data" column. The parent's
 * cursor is cast to MatrixCursor and its column names are checked, with "_data" appended when
 * absent. Every row is then copied as strings into a new MatrixCursor, and the original cursor is
 * closed before the new one is returned.
 */
package office.belvedere;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.util.Arrays;

public class BelvedereFileProvider extends FileProvider {

    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        final Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        // Requires the parent query to return a MatrixCursor; any other cursor type throws
        // ClassCastException here.
        final MatrixCursor matrixCursor = ((MatrixCursor) cursor);

        // copy old projection
        final String[] columnNames = matrixCursor.getColumnNames();
        // is "_data" included?
        boolean _dataIncluded = false;
        for(String columnName: columnNames){
            if ("_data".equals(columnName)) {
                _dataIncluded = true;
                break;
            }
        }

        // if not add it to the colums, else use original columns array
        final String[] oldColumnNames;
        if(!_dataIncluded) {
            // Example: columns [_display_name, _size] become [_display_name, _size, _data].
            oldColumnNames = Arrays.copyOf(columnNames, columnNames.length + 1);
            oldColumnNames[columnNames.length] = "_data";
        } else {
            oldColumnNames = columnNames;
        }


        // copy old data
        final int count = matrixCursor.getCount();
        final MatrixCursor newCursor = new MatrixCursor(oldColumnNames, count);

        // Rewinds so the first moveToNext lands on row 0 whatever the cursor's current position.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            final MatrixCursor.RowBuilder row = newCursor.newRow();

            // Loops over the original column count only, so an appended "_data" slot gets no value
            // and reads back as null.
            for (int i = 0; i < columnNames.length; i++) {
                row.add(matrixCursor.getString(i));
            }
        }

        cursor.close(); // new Cursor is returned to query, close the old one

        return newCursor;
    }

}
