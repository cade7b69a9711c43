/*
 * Queries a content URI for document files and turns each matching row into a local FmFileItem.
 * With no search terms, the selection ORs twelve LIKE tests on the DATA path, one per pattern in
 * mSelectionExtArray. With terms, it ANDs one "%term%" test per term instead. Rows from the cursor
 * are then filtered again in Java: by file type, by excluded temp and cache paths, by name length
 * and validity, and, for searches, by every term appearing in the title. The class is a lazily
 * created singleton that keeps the Context from its first getInstance call.
 */
package com.sysafen.filemanager.polink.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileTypeMap;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;

import java.util.ArrayList;

public class PoMTPContentResolver {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PoMTPContentResolver mPoMTPContentResolver = null;
    private Context mContext = null;
    /**
     * getFmFileItemFromCursor reads exactly these columns by name, so a column it uses must stay
     * in this projection.
     */
    private String[] mProjection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};

    /**
     * The twelve patterns bind positionally to the twelve "LIKE ?" placeholders in the default
     * selection, so adding an extension needs one more placeholder there.
     */
    private String[] mSelectionExtArray = new String[]{"%.ppt", "%.hwp", "%.doc", "%.docx", "%.pptx", "%.xls", "%.xlsx", "%.pdf", "%.pps", "%.ppsx", "%.odt", "%.csv"};

    private PoMTPContentResolver(Context context) {
        mContext = context;
    }

    /**
     * Only the first caller's Context is stored; contexts passed on later calls are ignored.
     */
    public static PoMTPContentResolver getInstance(Context context) {
        if (mPoMTPContentResolver == null) {
            synchronized (PoMTPContentResolver.class) {
                if (mPoMTPContentResolver == null) {
                    mPoMTPContentResolver = new PoMTPContentResolver(context);
                }
            }
        }
        return mPoMTPContentResolver;
    }

    /**
     * Returns an empty list, not null, when the cursor is null or has no rows.
     */
    public ArrayList<FmFileItem> getMTPFileList(Uri uri, String[] searchFiles) {
        ContentResolver contentResolver = mContext.getContentResolver();

        String selectionExtStr;
        String[] selectionExtArray;
        // A null or empty searchFiles falls through to the default extension query.
        if (searchFiles != null && searchFiles.length > 0) {
            ArrayList<String> array = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            int count = 0;
            int length = searchFiles.length;
            for (int i = 0; i < length; i++) {
                // For searchFiles {"plan","q1"} this builds args "%plan%","%q1%" and the selection
                // "DATA LIKE ? AND DATA LIKE ?".
                array.add("%" + searchFiles[i] + "%");
                builder.append(MediaStore.Files.FileColumns.DATA + " LIKE ?");
                count++;
                // The count check puts " AND " only between tests, so no operator is left dangling
                // after the last one.
                if (count < searchFiles.length) {
                    builder.append(" AND ");
                }
            }

            selectionExtArray = new String[searchFiles.length];
            array.toArray(selectionExtArray);

            selectionExtStr = builder.toString();
        } else {
            selectionExtArray = mSelectionExtArray;
            selectionExtStr = MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? OR " +
                    MediaStore.Files.FileColumns.DATA + " LIKE ? ";
        }

        // A null sort order leaves row order to the provider.
        Cursor cursor = contentResolver.query(uri, mProjection, selectionExtStr, selectionExtArray, null);

        ArrayList<FmFileItem> allMTPFileLists = new ArrayList<FmFileItem>();

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                boolean isDirectUploadFile = true;
                // Items are flagged as direct-upload files only for the default extension query,
                // not for keyword searches.
                if (searchFiles != null && searchFiles.length > 0) {
                    isDirectUploadFile = false;
                }

                do {
                    FmFileItem fmFileItem = getFmFileItemFromCursor(cursor, isDirectUploadFile);
                    if (fmFileItem != null && fmFileItem.m_strExt != null && FmFileUtil.isShownFileType(FmFileTypeMap.getFileType(fmFileItem.m_strExt)) && !fmFileItem.m_strPath.contains(FmFileDefine.POLINK_TEMP_PATH) && !fmFileItem.m_strPath.contains(FmFileDefine.ANDROID_EXTERNAL_CACHE_PATH)) {
                        // Inside a do-while, continue jumps to the moveToNext condition, so
                        // skipped rows still advance the cursor. Titles longer than 80 characters
                        // are dropped here.
                        if (fmFileItem.m_strName == null || fmFileItem.m_strName.length() > 80 || !FmFileUtil.isAvailableFilename(fmFileItem.m_strName) || !FmFileUtil.isAvailablePathName(fmFileItem.m_strPath)) {
                            continue;
                        }
                        // The query matched the terms anywhere in the path, but this check
                        // requires each term in the title itself, using case-sensitive
                        // String.contains. For example, a term that appears only in a folder name
                        // is rejected.
                        if (searchFiles != null && searchFiles.length > 0) {
                            int count = 0;
                            // Match Keyword Count
                            for (String keyword : searchFiles) {
                                if (fmFileItem.m_strName.contains(keyword)) {
                                    count++;
                                }
                            }

                            // A repeated term is counted once per occurrence in searchFiles, so
                            // {"a","a"} still passes when the title contains "a".
                            if (count != searchFiles.length) {
                                continue;
                            }
                        }
                        allMTPFileLists.add(fmFileItem);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return allMTPFileLists;
    }

    /**
     * Builds a local, non-folder item from the current cursor row. Both the path and the extension
     * are derived from the same DATA value.
     */
    private FmFileItem getFmFileItemFromCursor(Cursor cursor, boolean isDirectUploadFile) {
        FmFileItem fmFileItem = new FmFileItem();
        fmFileItem.mStorageType = FmStorageType.LOCAL;
        fmFileItem.m_strPath = FmFileUtil.getFilePath(
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
        fmFileItem.m_strName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
        fmFileItem.m_strExt = FmFileUtil.getFileExtString(
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
        fmFileItem.m_nSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
        // DATE_MODIFIED is in seconds, so it is scaled to milliseconds; for example, 1500 s
        // becomes 1,500,000 ms.
        fmFileItem.m_nUpdateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                * 1000L;
        fmFileItem.m_bIsFolder = false;
        fmFileItem.serviceType = -1;
        fmFileItem.m_strAccountId = "";
        fmFileItem.isDirectUploadFile = isDirectUploadFile;
        // Runs after m_strExt is set, because setExtType takes the extension string.
        fmFileItem.setExtType(fmFileItem.m_strExt);
        return fmFileItem;
    }
}
