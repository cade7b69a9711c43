/*
 * Checks the local search screen from start to finish. A fake media provider reports two files
 * that also exist on external storage, and a SearchFragment given a keyword is placed in a
 * FileChooserActivity. The test waits until the fragment's adapter fills, then expects one match
 * and a count line. It follows a click on the match to a launcher intent that carries the file's
 * path, and checks that a long press on the result shows the send and upload menu items.
 */
package com.fenvidor.android.manager.local;

import static com.fendatec.wordoffice.FingerKt.fingerLongPress;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvidor.android.common.app.OfficeLauncherActivity;
import com.fenvidor.android.manager.viewer.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchFragmentTest {

    /** The platform's media store: the files it indexed. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Rows returned by every query, each as id, title and file path; the test sets them and
         * query reads them on each call, so the field must be non-null before the first query or
         * the loop over it throws.
         */
        static Object[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection, selection and order: every query gets all rows under
            // the same three columns, so any narrowing to the keyword has to happen after the
            // query.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title", "_data"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aSearchListsTheMatchingFilesAndOpensOneInTheViewers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Reports");
        folder.mkdirs();
        File report = new File(folder, "budget.docx");
        Files.write(report.toPath(), new byte[] {1});
        File other = new File(folder, "notes.txt");
        Files.write(other.toPath(), new byte[] {1});
        // the platform's media store indexes the storage
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        // Assigned after the provider is registered, which works because query reads the field at
        // call time; of the two rows only the budget one contains the keyword when case is
        // ignored.
        MediaIndex.rows = new Object[][] {{1, "budget", report.getPath()}, {2, "notes", other.getPath()}};

        // a file manager screen, where the search dialog's keyword puts the results
        Activity screen = Robolectric.buildActivity(FileChooserActivity.class).setup().get();
        SearchFragment search = new SearchFragment();
        Bundle args = new Bundle();
        // Upper case while the file name is lower case, so the single expected match shows the
        // comparison ignores case.
        args.putString("keyword", "BUDGET");
        search.setArguments(args);
        screen.getFragmentManager().beginTransaction().replace(android.R.id.content, search).commitNow();
        // the search runs on the task pool
        for (int i = 0; i < 100 && search.adapter.getCount() == 0; i++) {
            // Up to 100 rounds of a 20 ms sleep, which lets the background search run, and 20 ms
            // of main-looper time, which delivers its posted results to the adapter; that is about
            // two seconds before the assertions run anyway.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals(1, search.adapter.getCount());
        assertEquals("1 found", ((TextView) screen.findViewById(R.id.search_bar_found)).getText().toString());
        // Clicks position 0 with a null view and id 0; whatever the click starts is then read from
        // the screen's shadow.
        search.listView.performItemClick(null, 0, 0);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OfficeLauncherActivity.class.getName(), opened.getComponent().getClassName());
        // Compares paths only, so the assertion holds whatever scheme the intent's data uri uses.
        assertEquals(report.getPath(), opened.getData().getPath());

        // a long press on the result selects it, and the selection may be sent or uploaded
        fingerLongPress(search.listView.getChildAt(0));
        // The list holds one item, so child 0 is the result row; its long press is expected to
        // make both menu items visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.file_menu_send).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.file_menu_upload).getVisibility());
    }
}
