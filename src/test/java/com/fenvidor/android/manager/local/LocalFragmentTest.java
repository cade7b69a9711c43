/*
 * Before each test, creates a Reports folder in external storage holding a subfolder Old and a
 * one-byte plan.docx, then starts the home screen and clicks into Reports in its local list. The
 * tests open the file and go back up, copy and move it to Old through the directory chooser's
 * result, and delete it after the confirm dialog. After each step they check both the disk and the
 * list.
 */
package com.fenvidor.android.manager.local;

import static com.fendatec.wordoffice.FingerKt.fingerDrag;
import static com.fendatec.wordoffice.FingerKt.fingerLongPress;
import static com.fendatec.wordoffice.FingerKt.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvidor.android.common.app.OfficeLauncherActivity;
import com.fenvidor.android.manager.HomeActivity;
import com.fenvidor.android.manager.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LocalFragmentTest {
    /**
     * Reports, the folder every test works in.
     */
    private File folder;
    private Activity home;
    private LocalFragment local;

    @Before
    public void showTheHomesLocalFiles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder = new File(Environment.getExternalStorageDirectory(), "Reports");
        // mkdirs makes both Reports and Old in one call.
        new File(folder, "Old").mkdirs();
        Files.write(new File(folder, "plan.docx").toPath(), new byte[] {1});
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        local = (LocalFragment) home.getFragmentManager().findFragmentById(R.id.home_content);
        // Opening Reports here means every test starts inside it, with two entries.
        local.listView.performItemClick(null, row("Reports"), 0);
    }

    /**
     * Returns the index of the list entry with exactly that name, and fails the test when it is
     * absent.
     */
    private int row(String name) {
        for (int i = 0; i < local.adapter.getCount(); i++) {
            if (local.adapter.getItem(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Ten rounds of 20 ms real sleep plus 20 ms of looper time, so background file work can finish
     * and post back to the list.
     */
    private void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void aFolderOpensInPlaceAndAFileInTheViewers() {
        // The path label follows the list into the opened folder.
        assertEquals(folder.getPath(), ((TextView) home.findViewById(R.id.local_path_label)).getText().toString());
        assertEquals(2, local.adapter.getCount());
        // The folder Old sorts ahead of the file.
        assertEquals("Old", local.adapter.getItem(0).name);

        local.listView.performItemClick(null, row("plan.docx"), 0);
        // A file is not opened in place; it is handed to the launcher with its full path.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(OfficeLauncherActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(new File(folder, "plan.docx").getPath(), opened.getData().getPath());

        // Back goes up to the folder above, and the home stays
        home.onBackPressed();
        assertEquals(folder.getParent(), ((TextView) home.findViewById(R.id.local_path_label)).getText().toString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aCheckedFileIsCopiedToTheChosenFolder() throws Exception {
        // A long click on the row checks the file and enters selection mode, which the menu
        // buttons below act on.
        local.onItemLongClick(null, null, row("plan.docx"), 0);
        home.findViewById(R.id.file_menu_copy).performClick();
        Intent choose = shadowOf(home).getNextStartedActivity();
        // Copy first asks for the target folder through the directory chooser.
        assertEquals(ChooseDirectoryActivity.class.getName(), choose.getComponent().getClassName());

        // Hands the chooser's answer back as if it had returned, with selected_dir naming Old.
        shadowOf(home).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("selected_dir", new File(folder, "Old").getPath()));
        idle();

        assertTrue(new File(folder, "Old/plan.docx").exists());
        // A copy keeps the source, and the list leaves selection mode once it is done.
        assertTrue(new File(folder, "plan.docx").exists());
        assertFalse(local.adapter.selectionMode);
    }

    /** A finger held on the row of the name until the list takes it for a long press, then lifted. */
    private void longPress(String name) {
        // Idles first so the list has laid out its rows; the child index is the list position less
        // the first visible one.
        shadowOf(Looper.getMainLooper()).idle();
        fingerLongPress(local.listView.getChildAt(row(name) - local.listView.getFirstVisiblePosition()));
    }

    @Test
    public void aCheckedFileMovedToTheChosenFolderLeavesTheList() throws Exception {
        // the user holds the file's row, taps Move and picks the folder "Old"; the copying runs in the background
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTasks now queue on this executor until runAll, so the move runs only at the point
        // the test chooses.
        ShadowPausedAsyncTask.overrideExecutor(background);
        longPress("plan.docx");
        View move = home.findViewById(R.id.file_menu_move);
        fingerDrag((View) move.getParent().getParent(), -120f); // the bar of buttons scrolls Move into sight
        fingerTap(move);
        // The tap on Move starts the directory chooser, as Copy does.
        Intent choose = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseDirectoryActivity.class.getName(), choose.getComponent().getClassName());

        shadowOf(home).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("selected_dir", new File(folder, "Old").getPath()));
        // Runs the queued move, then idles so its result reaches the list on the main thread.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(folder, "Old/plan.docx").exists());
        // Once moved, plan.docx leaves Reports, so only Old is listed.
        assertEquals(1, local.adapter.getCount());
        assertEquals("Old", local.adapter.getItem(0).name);
    }

    @Test
    public void aCheckedFileIsDeletedOnceTheUserSaysYes() throws Exception {
        local.onItemLongClick(null, null, row("plan.docx"), 0);
        home.findViewById(R.id.file_menu_delete).performClick();
        // Lets the confirm dialog show before its Yes button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion runs after Yes, so the wait lets it finish and the list refresh.
        idle();

        assertFalse(new File(folder, "plan.docx").exists());
        assertEquals(1, local.adapter.getCount());
    }
}
