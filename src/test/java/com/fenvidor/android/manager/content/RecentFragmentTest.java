/*
 * Before each test, opens plan.docx from the home screen's local file list so that it enters the
 * recent history. Each test then swaps the recent list, the favorites list or the recent previews
 * into the home content area and checks that it shows the file and opens it through the launcher.
 * Starring a row in the recent list is checked through the favorites list.
 */
package com.fenvidor.android.manager.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.fenvidor.android.common.app.OfficeLauncherActivity;
import com.fenvidor.android.manager.HomeActivity;
import com.fenvidor.android.manager.R;
import com.fenvidor.android.manager.local.LocalFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RecentFragmentTest {
    /**
     * The one document each test opens, written into external storage by the setup.
     */
    private File plan;
    private Activity home;

    @Before
    public void openAFileFromTheLocalFiles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        plan = new File(Environment.getExternalStorageDirectory(), "plan.docx");
        // One byte is enough for the file to exist and be listed.
        Files.write(plan.toPath(), new byte[] {1});
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LocalFragment local = (LocalFragment) home.getFragmentManager().findFragmentById(R.id.home_content);
        // Scans the local list and clicks the row whose name matches.
        for (int i = 0; i < local.adapter.getCount(); i++) {
            if (local.adapter.getItem(i).name.equals("plan.docx")) {
                local.listView.performItemClick(null, i, 0);
            }
        }
        // getNextStartedActivity removes this intent from the queue, so the later assertOpensPlan
        // sees only the intent from the list under test.
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    private void show(Fragment list) throws InterruptedException {
        // commitNow attaches the fragment at once, before the wait loop below.
        home.getFragmentManager().beginTransaction().replace(R.id.home_content, list).commitNow();
        // Ten rounds of 20 ms real sleep and 20 ms of looper time give any background loading time
        // to post its result.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Pops the next started intent and requires it to go to the launcher with plan's path.
     */
    private void assertOpensPlan() {
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(OfficeLauncherActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(plan.getPath(), opened.getData().getPath());
    }

    @Test
    public void theOpenedFileIsListedAsRecentAndOpensFromThere() throws Exception {
        RecentFragment recent = new RecentFragment();
        show(recent);

        // The single opened file gives exactly one recent entry.
        assertEquals(1, recent.adapter.getCount());
        recent.listView.performItemClick(null, 0, 0);
        assertOpensPlan();
    }

    @Test
    public void aStarredRecentFileIsListedAsFavorite() throws Exception {
        RecentFragment recent = new RecentFragment();
        show(recent);
        // getView builds a fresh row for position 0, and its child at index 1 is clicked as the
        // star.
        ViewGroup row = (ViewGroup) recent.adapter.getView(0, null, recent.listView);
        row.getChildAt(1).performClick();

        // A new FavoriteFragment is built, so the starred state must outlast the recent fragment's
        // row.
        FavoriteFragment favorites = new FavoriteFragment();
        show(favorites);
        assertEquals(1, favorites.adapter.getCount());
        assertEquals("plan.docx", favorites.adapter.getItem(0).name);
    }

    @Test
    public void theRecentPreviewsShowTheFileAndOpenIt() throws Exception {
        RecentPreviewFragment previews = new RecentPreviewFragment();
        show(previews);

        assertEquals(1, previews.pagerAdapter.getCount());
        // The view of page 0, item 0 is clicked as the preview of plan.docx.
        previews.pagerAdapter.getItemView(0, 0).performClick();
        assertOpensPlan();
    }
}
