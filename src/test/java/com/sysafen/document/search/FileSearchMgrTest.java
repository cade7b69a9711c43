/*
 * Registers a provider under the MediaStore authority that answers queries from a fixed table,
 * runs FileSearchMgr.requestSearch on a keyword, and waits up to ten seconds on a
 * CompletableFuture that onSearchCompleted completes. The three failure callbacks do nothing, so a
 * search that fails shows up only as a timeout. The helper gathers full file names and checks that
 * the reported total matches the list size, and the tests check which names a keyword yields with
 * and without storage permissions.
 */
package com.sysafen.document.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.sysafen.document.search.worker.ISearchResultListener;
import com.sysafen.filemanager.FmFileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.sysafen.OfficeApplication.class)
public class FileSearchMgrTest {

    /** The device's media store: the files whose path holds each "%word%" that the query gives, ignoring case. */
    public static class MediaStoreFiles extends ContentProvider {
        /**
         * Each row is path, name and two longs; addRow needs exactly as many values as the
         * projection has columns, so the searcher's projection must name four columns in this
         * order.
         */
        static final Object[][] FILES = {
                {"/sdcard/Documents/Budget report.docx", "Budget report", 10L, 100L},
                {"/sdcard/Documents/notes.txt", "notes", 10L, 100L},
                {"/sdcard/report/archive.pdf", "archive", 10L, 100L},
                {"/sdcard/Documents/report draft.xyz", "report draft", 10L, 100L},
                {"/sdcard/Download/Annual report.pdf", "Annual report", 10L, 100L},
        };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] file : FILES) {
                boolean all = true;
                for (String arg : args)
                    all &= ((String) file[0]).toLowerCase().contains(arg.replace("%", "").toLowerCase());
                if (all)
                    cursor.addRow(file);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static List<String> search(String keyword) throws Exception {
        // Registered on each call, so every search in these tests queries this table.
        Robolectric.setupContentProvider(MediaStoreFiles.class, android.provider.MediaStore.AUTHORITY);
        CompletableFuture<FileSearchMgr.SearchResultData> done = new CompletableFuture<>();
        FileSearchMgr.SearchRequestData request = new FileSearchMgr.SearchRequestData();
        request.mKeyword = keyword;
        FileSearchMgr.requestSearch(RuntimeEnvironment.getApplication(), 0, request, new ISearchResultListener() {
            @Override public void onSearchCompleted(FileSearchMgr.SearchResultData result) { done.complete(result); }
            @Override public void onSearchPermissionFail() {}
            @Override public void onSearchFileNameFail() {}
            @Override public void onSearchTextFail() {}
        });
        // No failure callback completes the future, so a search that ends that way surfaces here
        // as a TimeoutException after ten seconds.
        FileSearchMgr.SearchResultData result = done.get(10, TimeUnit.SECONDS);
        List<String> names = new ArrayList<>();
        for (FmFileItem item : result.mFileList)
            names.add(item.getFullFileName());
        // The reported total must equal the number of items actually returned.
        assertEquals(names.size(), result.mTotalResultCount);
        return names;
    }

    @Test
    public void nameSearchListsTheDocumentsWhoseNamesHoldEveryWord() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // By name: a word in the folder alone, or a file of a type that the app does not open, is no match.
        assertEquals(List.of("Annual report.pdf", "Budget report.docx"), search(" report "));
        // The words come in either order and with a double space, and only a name holding both
        // matches: Annual report.pdf lacks Budget and drops out. The expected order in the line
        // above differs from the table's row order, so results are not in provider order.
        assertEquals(List.of("Budget report.docx"), search("report  Budget"));
    }

    @Test
    public void withoutTheStoragePermissionNoDeviceFileIsListed() throws Exception {
        // No permissions are granted here, yet onSearchCompleted must still be reached with an
        // empty list; a failure callback instead would leave the helper to time out.
        assertEquals(List.of(), search("report"));
    }
}
