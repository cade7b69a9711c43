/*
 * Thin wrapper over an Android Cursor that forwards positioning and value reads. It adds by-name
 * overloads that first resolve the column index through getColumnIndex and then read by that
 * index. Callers position the cursor with moveFirst or moveNext before reading, and call close to
 * release the underlying cursor.
 */
package com.sysafen.filemanager.polink.cowork;

import android.database.Cursor;
import androidx.annotation.NonNull;

public class TCursor {

    final Cursor cursor;

    public TCursor(@NonNull Cursor cursor) {
        this.cursor = cursor;

    }



    public void close() {
        this.cursor.close();
    }



    /**
     * Returns -1 when no cursor is held, otherwise the row count. A result of 0 means an empty
     * result set, which is distinct from the -1 case.
     */
    public int getCount() {
        if(this.cursor == null) {
            return -1;
        }
        return this.cursor.getCount();
    }



    /**
     * Returns false on an empty cursor, and then there is no row to read.
     */
    public boolean moveFirst() {

        return this.cursor.moveToFirst();
    }



    public void moveLast() {
        this.cursor.moveToLast();
    }



    /**
     * The offset is relative to the current row, and negative values move backward. The success
     * flag from Cursor.move is discarded.
     */
    public void moveFromThis(int count) {
        this.cursor.move(count);
    }



    /**
     * Resets to row 0 and then moves by count, so count acts as an absolute 0-based row. For
     * example, count 3 lands on the fourth row.
     */
    public void moveFromFirst(int count) {
        moveFirst();

        this.cursor.move(count);
    }



    public boolean moveNext() {
        return this.cursor.moveToNext();
    }



    public void movePrevious() {
        this.cursor.moveToPrevious();
    }



    /**
     * The primitive long from the cursor is boxed into Long, so this path does not return null.
     */
    public Long getLong(int columnIndex) {
        Long nReturnValue = null;

        nReturnValue = this.cursor.getLong(columnIndex);

        return nReturnValue;
    }



    /**
     * getColumnIndex yields -1 for an unknown name, and that index goes to the cursor unchecked.
     * The name must be present in the cursor's columns.
     */
    public Long getLong(String strColumnName) {
        Long nReturnValue = null;

        int nColumnIndex = this.getColumnIndex(strColumnName);
        nReturnValue = this.cursor.getLong(nColumnIndex);

        return nReturnValue;
    }



    public int getInt(int columnIndex) {
        int nReturnValue = 0;

        nReturnValue = this.cursor.getInt(columnIndex);

        return nReturnValue;
    }



    public int getInt(String strColumnName) {
        int nReturnValue = 0;

        int nColumnIndex = this.getColumnIndex(strColumnName);
        nReturnValue = this.cursor.getInt(nColumnIndex);

        return nReturnValue;
    }



    public String getString(int columnIndex) {
        String strReturnValue = null;

        strReturnValue = this.cursor.getString(columnIndex);

        return strReturnValue;
    }



    public String getString(String strColumnName) {
        String strReturnValue = null;

        int nColumnIndex = this.getColumnIndex(strColumnName);
        strReturnValue = this.cursor.getString(nColumnIndex);

        return strReturnValue;
    }



    /**
     * Returns the whole column value as a byte array from getBlob, not a single byte.
     */
    public byte[] getByte(int columnIndex) {
        return this.cursor.getBlob(columnIndex);
    }



    public byte[] getByte(String strColumnName) {
        int nColumnIndex = this.getColumnIndex(strColumnName);
        return this.cursor.getBlob(nColumnIndex);
    }



    public String getColumnName(int columnIndex) {
        String strReturnValue = null;

        strReturnValue = this.cursor.getColumnName(columnIndex);

        return strReturnValue;
    }



    public int getColumnIndex(String strColumnName) {
        int nReturnValue = -1;

        nReturnValue = this.cursor.getColumnIndex(strColumnName);

        return nReturnValue;
    }



    /**
     * Counts the columns in the result, regardless of row count or cursor position.
     */
    public int getColumnCount() {
        int nReturnValue = -1;

        nReturnValue = this.cursor.getColumnCount();

        return nReturnValue;
    }

}
