/*
 * Fills a Reports folder in external storage with two files, a dot-file and a subfolder, then
 * starts the file chooser as the online screen would. It opens Reports, picks a.docx and taps
 * upload. It then checks that the chooser finishes with RESULT_OK and that single path.
 */
package com.fenvidor.android.manager.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvidor.android.manager.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FileChooserActivityTest {

    /**
     * Builds a fresh row view for the position and reads its text; the cast to TextView is what
     * this test relies on after setting view mode 1.
     */
    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /**
     * Searches linearly for an exact text match, so folders must be named with their trailing
     * slash; a missing name fails the test with an AssertionError instead of returning -1.
     */
    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list, i).equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void theChooserListsAFoldersFilesAndReturnsTheChosenOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Reports");
        folder.mkdirs();
        Files.write(new File(folder, "b.txt").toPath(), "text".getBytes());
        Files.write(new File(folder, "a.docx").toPath(), new byte[] {1});
        Files.write(new File(folder, ".hidden").toPath(), new byte[] {1});
        new File(folder, "Old").mkdir();

        // as the online screen's choose-file button starts it
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FileChooserActivity.class).putExtra("initFileType", 0);
        Activity screen = Robolectric.buildActivity(FileChooserActivity.class, start).setup().get();
        FileChooserFragment chooser = (FileChooserFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
        // Set before any row is built, since text() builds every row it reads.
        chooser.adapter.viewMode = 1;
        ListView list = chooser.listView;
        list.performItemClick(null, row(list, "Reports/"), 0);
        // Runs the posted work that lists the opened folder.
        shadowOf(Looper.getMainLooper()).idle();

        // Only three of the four entries appear, and the folder Old sorts first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Old/", text(list, 0));
        list.performItemClick(null, row(list, "a.docx"), 0);
        // The upload button hands the checked file back to the caller.
        screen.findViewById(R.id.file_menu_upload).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // filePaths is a String array holding exactly the one chosen path.
        assertArrayEquals(new String[] {new File(folder, "a.docx").getPath()},
                shadowOf(screen).getResultIntent().getStringArrayExtra("filePaths"));
        assertEquals(true, screen.isFinishing());
    }
}
